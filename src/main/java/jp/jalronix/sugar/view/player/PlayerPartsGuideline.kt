/*
 * This view is never drawn, and its only effect is to set its own top margin from a
 * PlayerLayoutCalculator during measure. Subclasses choose which computed position becomes that
 * margin through topMargin.
 */
package jp.jalronix.sugar.view.player

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

internal abstract class PlayerPartsGuideline : View {

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var layoutCalculator: PlayerLayoutCalculator? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Built from the current measure specs on every measure pass, and kept as the latest
        // layout.
        val calculator = PlayerLayoutCalculator(this, widthMeasureSpec, heightMeasureSpec).also {
            layoutCalculator = it
        }

        // If the parent does not give margin layout params, the margin cannot be set and measure
        // stops here.
        val layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams) ?: return
        layoutParams.topMargin = topMargin(calculator)

        // A zero size means the view takes no space, and only its top offset matters.
        setMeasuredDimension(0, 0)
    }

    override fun draw(canvas: Canvas) {
        // ignore
    }

    /**
     * Calls are discarded without reaching View, so the visibility stays at its initial value.
     */
    override fun setVisibility(visibility: Int) {
        // ignore
    }

    abstract fun topMargin(layoutCalculator: PlayerLayoutCalculator): Int
}
