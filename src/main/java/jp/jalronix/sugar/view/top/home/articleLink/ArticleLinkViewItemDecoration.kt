/*
 * Sets only horizontal offsets for article link items, scaled by ArticleLinkAdapter.calcItemScale
 * so the gaps match the scaled widths. The first item gets the first-or-last margin on its left.
 * The last item gets it on its right, and every other item gets the scaled item margin on its
 * right.
 */
package jp.jalronix.sugar.view.top.home.articleLink

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import jp.jalronix.sugar.R

import kotlin.math.roundToInt

class ArticleLinkViewItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val isFirst = itemPosition == 0
        // With no adapter isLast is false. With an empty adapter, a NO_POSITION (-1) position
        // equals itemCount − 1 and counts as last.
        val isLast = parent.adapter?.let { (it.itemCount - 1) == itemPosition } ?: false

        val resources = parent.resources
        val margin = resources.getDimensionPixelSize(R.dimen.article_link_item_margin)
        val itemScale = ArticleLinkAdapter.calcItemScale(parent)
        val firstOrLastMargin =
            (resources.getDimensionPixelSize(R.dimen.article_link_first_or_last_margin) * itemScale).roundToInt()

        outRect.top = 0
        outRect.bottom = 0
        outRect.right = if (isLast) {
            firstOrLastMargin
        } else {
            (margin * itemScale).roundToInt()
        }
        outRect.left = if (isFirst) {
            firstOrLastMargin
        } else {
            0
        }
    }
}
