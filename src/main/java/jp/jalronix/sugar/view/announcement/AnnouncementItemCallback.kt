package jp.jalronix.sugar.view.announcement

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when their entry ids match; their contents are the same
 * when the items are equal.
 */
class AnnouncementItemCallback : DiffUtil.ItemCallback<AnnouncementItem>() {
    override fun areItemsTheSame(oldItem: AnnouncementItem, newItem: AnnouncementItem): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AnnouncementItem, newItem: AnnouncementItem): Boolean =
        oldItem == newItem
}
