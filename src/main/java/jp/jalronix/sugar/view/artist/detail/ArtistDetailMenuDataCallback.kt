package jp.jalronix.sugar.view.artist.detail

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when they show the same icon; their contents are the same
 * when the items are equal.
 */
class ArtistDetailMenuDataCallback : DiffUtil.ItemCallback<ArtistDetailMenuData>() {
    override fun areItemsTheSame(oldItem: ArtistDetailMenuData, newItem: ArtistDetailMenuData): Boolean =
        oldItem.icon == newItem.icon

    override fun areContentsTheSame(oldItem: ArtistDetailMenuData, newItem: ArtistDetailMenuData): Boolean =
        oldItem == newItem
}
