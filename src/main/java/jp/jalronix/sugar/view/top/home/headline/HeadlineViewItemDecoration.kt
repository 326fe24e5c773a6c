/*
 * Adds horizontal spacing around headline cells, scaled by the same calcItemScale factor as the
 * cell widths. Each cell except the last gets a scaled separator on its right, and the last gets
 * the scaled edge margin there instead. Only the first cell gets the edge margin on its left, and
 * top and bottom are always zero.
 */
package jp.jalronix.sugar.view.top.home.headline

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import jp.jalronix.sugar.R
import kotlin.math.roundToInt

class HeadlineViewItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isFirst = position == 0
        // With no adapter attached, no cell is treated as the last one.
        val isLast = parent.adapter?.let { it.itemCount - 1 == position } ?: false

        val res = parent.resources
        val separator = res.getDimensionPixelSize(R.dimen.headline_item_margin)
        val scale = HeadlineViewAdapter.calcItemScale(parent)
        val side = (res.getDimensionPixelSize(R.dimen.headline_first_or_last_margin) * scale).roundToInt()

        outRect.apply {
            top = 0
            bottom = 0
            right = (if (isLast) side else (separator * scale).roundToInt())
            left = if (isFirst) side else 0
        }
    }
}
