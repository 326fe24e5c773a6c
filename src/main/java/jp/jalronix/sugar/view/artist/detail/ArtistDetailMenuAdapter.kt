/*
 * Feeds a RecyclerView with ArtistDetailMenuData rows, inflating the artist_detail_menu
 * data-binding layout for each holder and handing it the row's item. ListAdapter diffs each list
 * passed to submitList using ArtistDetailMenuDataCallback, so the rows change through new lists
 * rather than edits in place.
 */
package jp.jalronix.sugar.view.artist.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.ArtistDetailMenuBinding

class ArtistDetailMenuAdapter :
        ListAdapter<ArtistDetailMenuData, ArtistDetailMenuAdapter.ViewHolder>(ArtistDetailMenuDataCallback()) {
    class ViewHolder(val binding: ArtistDetailMenuBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Passing false for attachToRoot leaves adding the view to RecyclerView, which does that
         * itself.
         */
        val binding: ArtistDetailMenuBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.artist_detail_menu,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.item = getItem(position)
        // Applies the new item now, so a recycled row does not briefly show its previous item.
        holder.binding.executePendingBindings()
    }
}
