package jp.jalronix.sugar.view.top.home.headline

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when they show the same session; their contents are the same
 * when the items are equal.
 */
class HeadlineViewItemCallback : DiffUtil.ItemCallback<HeadlineItem>() {
    override fun areItemsTheSame(oldItem: HeadlineItem, newItem: HeadlineItem): Boolean =
        oldItem.sessionId == newItem.sessionId

    override fun areContentsTheSame(oldItem: HeadlineItem, newItem: HeadlineItem): Boolean =
        oldItem == newItem
}
