/*
 * An invisible, zero-sized view that pins its own bottom to the top of whichever of two target
 * views sits higher in the window, so views constrained to it follow that edge. The target ids
 * come from XML attributes. On attach, a pre-draw listener is added to each target's tree
 * observer. Before a draw, updateConstraints compares the targets' window positions; when the
 * higher one changes, it rewrites the parent ConstraintLayout and cancels that draw. On detach,
 * both listeners are removed.
 */
package jp.jalronix.sugar.view.player.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import jp.jalronix.sugar.R
import timber.log.Timber

class ChatListGuideline : View {

    /**
     * Resource ids of the two targets; they stay 0 when an attribute is missing or attrs is null.
     */
    private var targetPrimary = 0
    private var targetSecondary = 0
    /**
     * Null until the first decision, so the first successful pass always applies constraints.
     */
    private var lastSelectPrimary: Boolean? = null

    /**
     * Reused buffer for getLocationInWindow, where index 1 holds the y position.
     */
    private var mutableIntArray = intArrayOf(0, 0)
    private var mutableConstraintSet = ConstraintSet()

    /**
     * Two instances, one per target's observer, so each can be removed on its own; both run the
     * same update.
     */
    private val primaryPreDrawListener = ViewTreeObserver.OnPreDrawListener { updateConstraints() }
    private val secondaryPreDrawListener = ViewTreeObserver.OnPreDrawListener { updateConstraints() }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        setup(attrs)
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        setup(attrs)
    }

    private fun setup(attrs: AttributeSet?) {
        // Without attrs, the targets stay 0 and the view keeps its default visibility.
        if (attrs == null) {
            return
        }
        visibility = View.INVISIBLE
        val typeArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ChatListGuideline, 0, 0
        )
        // Indices 0 and 1 follow the order of the ChatListGuideline styleable entries.
        targetPrimary = typeArray.getResourceId(0, 0)
        targetSecondary = typeArray.getResourceId(1, 0)
        typeArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Always reports 0x0 whatever the specs, so only its constraints matter in the layout.
        setMeasuredDimension(0, 0)
    }

    /**
     * The return value goes back to the pre-draw listener: true lets the draw go on, and false
     * cancels it.
     */
    private fun updateConstraints(): Boolean {
        // Compare the vertical positions of both targets
        val inputView = this.rootView.findViewById<View>(targetPrimary) ?: return true
        inputView.getLocationInWindow(mutableIntArray)
        val primaryTop: Int = mutableIntArray[1]

        val keyboardView = this.rootView.findViewById<View>(targetSecondary) ?: return true
        keyboardView.getLocationInWindow(mutableIntArray)
        val secondaryTop: Int = mutableIntArray[1]

        // A smaller y is higher on screen, and a tie favours primary; e.g. primary at 1200 and
        // secondary at 900 gives false, so the bottom goes to the secondary target.
        val newSelectPrimary: Boolean = primaryTop <= secondaryTop

        val layout = parent as? ConstraintLayout
            ?: return true // skip process if empty or not ConstraintLayout
        // Cloned from the parent's current state, so applying it changes only this view's bottom
        // link.
        mutableConstraintSet = ConstraintSet()
        mutableConstraintSet.clone(layout)

        // No change since last time means nothing to apply, and the draw proceeds.
        lastSelectPrimary?.let { lastState ->
            if (lastState == newSelectPrimary) {
                return true
            }
        }

        if (newSelectPrimary) {
            // primary target is on top
            mutableConstraintSet.connect(
                this.id,
                ConstraintSet.BOTTOM,
                targetPrimary, ConstraintSet.TOP, 0
            )
        } else {
            // secondary target is on top
            mutableConstraintSet.connect(
                this.id,
                ConstraintSet.BOTTOM,
                targetSecondary, ConstraintSet.TOP, 0
            )
        }
        lastSelectPrimary = newSelectPrimary

        // Rewrites the children's layout params, so the new anchor takes effect on the next
        // layout.
        mutableConstraintSet.applyTo(layout)
        Timber.d("Change chat guideline")

        // Don't draw
        return false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Register observer
        this.rootView.findViewById<View>(targetPrimary).viewTreeObserver
            .addOnPreDrawListener(primaryPreDrawListener)
        this.rootView.findViewById<View>(targetSecondary).viewTreeObserver
            .addOnPreDrawListener(secondaryPreDrawListener)
    }

    override fun onDetachedFromWindow() {
        // Safe calls skip missing targets, and isAlive is checked because ViewTreeObserver throws
        // IllegalStateException when a dead observer is modified.
        this.rootView.findViewById<View>(targetPrimary)?.viewTreeObserver
            ?.takeIf { it.isAlive }?.removeOnPreDrawListener(primaryPreDrawListener)
        this.rootView.findViewById<View>(targetSecondary)?.viewTreeObserver
            ?.takeIf { it.isAlive }?.removeOnPreDrawListener(secondaryPreDrawListener)
        super.onDetachedFromWindow()
    }
}
