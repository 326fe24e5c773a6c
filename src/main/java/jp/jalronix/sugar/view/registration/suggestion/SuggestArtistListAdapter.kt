/*
 * Shows suggested artists in data-bound cells. Follow state is kept in the adapter's own set of
 * user ids. Each followed or unfollowed call rebuilds the current list, takes each item's flag
 * from that set, and resubmits the list.
 */
package jp.jalronix.sugar.view.registration.suggestion

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.RegistrationSuggestArtistListCellBinding
import jp.jalronix.sugar.domain.UserId

class SuggestArtistListAdapter :
    ListAdapter<SuggestArtistItem, SuggestArtistListAdapter.ViewHolder>(
        object : DiffUtil.ItemCallback<SuggestArtistItem>() {
            /**
             * Rows match on whole profile equality, so a flipped followed flag counts as a content
             * change to the same row.
             */
            override fun areItemsTheSame(oldItem: SuggestArtistItem, newItem: SuggestArtistItem): Boolean =
                oldItem.profile == newItem.profile
            override fun areContentsTheSame(oldItem: SuggestArtistItem, newItem: SuggestArtistItem): Boolean =
                oldItem == newItem
        }
    ) {

    // Starts empty, so the first update clears any followed flag submitted for ids not added here.
    private val follows = mutableSetOf<UserId>()

    class ViewHolder(val binding: RegistrationSuggestArtistListCellBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DataBindingUtil.inflate<RegistrationSuggestArtistListCellBinding>(
                LayoutInflater.from(parent.context),
                R.layout.registration_suggest_artist_list_cell,
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.model = getItem(position)
        // Binds the model immediately instead of on the next scheduled pass, so a recycled cell
        // does not show its previous item.
        holder.binding.executePendingBindings()
    }

    fun followed(userId: UserId) {
        follows.add(userId)
        updateFollow()
    }

    fun unfollowed(userId: UserId) {
        follows.remove(userId)
        updateFollow()
    }

    private fun updateFollow() {
        // With follows {A}, items A(false) and B(true) become A(true) and B(false).
        submitList(MutableList(itemCount) { i ->
            getItem(i).let {
                it.copy(followed = follows.contains(it.profile.id))
            }
        })
    }
}
