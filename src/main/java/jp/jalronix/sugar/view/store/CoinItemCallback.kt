package jp.jalronix.sugar.view.store

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when their product ids match; their contents are the same
 * when the items are equal.
 */
class CoinItemCallback : DiffUtil.ItemCallback<CoinItem>() {
    override fun areItemsTheSame(oldItem: CoinItem, newItem: CoinItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CoinItem, newItem: CoinItem): Boolean =
        oldItem == newItem
}
