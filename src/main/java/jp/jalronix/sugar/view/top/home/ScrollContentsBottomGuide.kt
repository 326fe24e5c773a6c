/*
 * An invisible, zero-sized View that, before each draw, keeps its own bottom constrained to the
 * bottom of its parent ConstraintLayout. The margin equals the gap between the parent's bottom and
 * the bottom of a target view named by resource id in XML, so the guide's bottom edge follows the
 * target's bottom edge. The pre-draw listener is added on attach and removed on detach. Nothing
 * changes unless the parent is a ConstraintLayout and both rects are visible.
 */
package jp.jalronix.sugar.view.top.home

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import jp.jalronix.sugar.R

class ScrollContentsBottomGuide : View {
    private var target = 0
    private var lastBottomMargin: Int = -1
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener { updateConstraints() }

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup(attrs)
    }

    private fun setup(attrs: AttributeSet?) {
        // The one-argument constructor never calls setup, and null attrs return here, so in both
        // cases target stays 0 and visibility is left as is.
        attrs ?: return
        visibility = View.INVISIBLE
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.KeepSameTopCoordinateAsTheTargetViewGuideline,
            0,
            0
        )
        // Reads index 0 of the styleable as the target view id, with 0 as the default.
        target = typedArray.getResourceId(
            0,
            0
        )
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // widthとheightはすべて0で返す
        setMeasuredDimension(0, 0)
    }

    /**
     * The result goes back to the pre-draw listener: true lets this frame draw, false cancels it
     * so the new constraints are laid out first.
     */
    private fun updateConstraints(): Boolean {
        val rootView = rootView
        val target = rootView.findViewById<View>(target) ?: return true

        val targetRect = Rect()
        if (!target.getGlobalVisibleRect(targetRect)) {
            return true
        }

        val layout = parent as? ConstraintLayout ?: return true
        val layoutRect = Rect()
        if (!layout.getGlobalVisibleRect(layoutRect)) {
            return true
        }

        // Example: a layout bottom of 1800 px and a target bottom of 1500 px give a margin of 300
        // px.
        val newBottomMargin = layoutRect.bottom - targetRect.bottom
        // applyTo triggers another layout. Without this check every pre-draw would reapply and
        // return false, and drawing would never proceed.
        if (lastBottomMargin == newBottomMargin) {
            return true
        }

        val constraintSet = ConstraintSet()
        constraintSet.clone(layout)
        constraintSet.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, newBottomMargin)
        constraintSet.applyTo(layout)
        lastBottomMargin = newBottomMargin

        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }
}
