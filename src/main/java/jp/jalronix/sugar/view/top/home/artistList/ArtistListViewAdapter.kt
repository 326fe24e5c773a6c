/*
 * Binds a list of followed-artist entries to RecyclerView cells through data binding. Each row is
 * wrapped in an ArtistListViewItem that carries the two click callbacks, so the cell layout can
 * report clicks with the row's user id. updateAll swaps the backing list and uses DiffUtil, so
 * only the rows that changed are redrawn.
 */
package jp.jalronix.sugar.view.top.home.artistList

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.front.ArtistSearchApplication
import jp.jalronix.sugar.databinding.ArtistListCellBinding
import jp.jalronix.sugar.domain.UserId

class ArtistListViewAdapter(
    private var data: List<ArtistSearchApplication.Following>,
    private val toggleFollowClickedListener: (UserId) -> Unit,
    private val artistClickListener: (UserId) -> Unit
) :
    RecyclerView.Adapter<ArtistListViewAdapter.ViewHolder>() {

    class ViewHolder(val binding: ArtistListCellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ArtistListCellBinding>(
            LayoutInflater.from(parent.context), R.layout.artist_list_cell, parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.item = toViewItem(data[position])
        // executePendingBindings applies the new item right away, so a recycled cell shows its new
        // row in this layout pass instead of on the next frame.
        holder.binding.executePendingBindings()
    }

    private fun toViewItem(following: ArtistSearchApplication.Following) = ArtistListViewItem(
        artist = following.artist,
        profile = following.profile,
        inSession = following.inSession,
        followStatus = following.followStatus,
        toggleFollowClickedListener = toggleFollowClickedListener,
        artistClickListener = artistClickListener
    )

    override fun getItemCount(): Int = data.size

    fun updateAll(newItems: List<ArtistSearchApplication.Following>) {
        val oldItems = data
        // data is replaced before dispatching because dispatchUpdatesTo leads to getItemCount and
        // binding calls, which must already read the new list.
        data = newItems

        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = newItems.size

            // Rows with the same profile id count as one row. Full equality of the entry then
            // decides whether that row is rebound.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition].profile.id == newItems[newItemPosition].profile.id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldItems[oldItemPosition] == newItems[newItemPosition]
        })
        result.dispatchUpdatesTo(this)
    }
}
