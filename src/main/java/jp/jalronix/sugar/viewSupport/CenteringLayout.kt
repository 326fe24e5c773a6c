/*
 * Abstract ConstraintLayout that centers each child added through the one-argument addView: the
 * child is added first, given a generated id if it has none, and then a new ConstraintSet sizes it
 * to wrap its content and pins all four edges to the parent.
 */
package jp.jalronix.sugar.viewSupport

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

// 追加された子Viewを中央に配置するレイアウト
abstract class CenteringLayout : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun addView(child: View?) {
        super.addView(child)

        if (child == null) return
        // ConstraintSet keys its constraints by view id, so a child without one could not be
        // constrained.
        if (child.id == View.NO_ID) {
            child.id = View.generateViewId()
        }

        ConstraintSet().run {
            constrainWidth(child.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(child.id, ConstraintSet.WRAP_CONTENT)
            // Opposing pairs, left/right and top/bottom, with no bias set leave the child centered
            // on both axes.
            connect(child.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
            connect(child.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(child.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            connect(child.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
            applyTo(this@CenteringLayout)
        }
    }
}
