package jp.jalronix.sugar.view.store

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when their candy menu ids match; their contents are the same
 * when the items are equal.
 */
class CandyItemCallback : DiffUtil.ItemCallback<CandyItem>() {
    override fun areItemsTheSame(oldItem: CandyItem, newItem: CandyItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CandyItem, newItem: CandyItem): Boolean =
        oldItem == newItem
}
