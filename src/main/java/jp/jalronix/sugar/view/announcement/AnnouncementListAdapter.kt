/*
 * A ListAdapter that diffs AnnouncementItem lists with AnnouncementItemCallback and binds each
 * item to an AnnouncementViewHolder.
 */
package jp.jalronix.sugar.view.announcement

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class AnnouncementListAdapter(
    private val listener: (AnnouncementItem) -> Unit
): ListAdapter<AnnouncementItem,AnnouncementViewHolder>(AnnouncementItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementViewHolder {
        return AnnouncementViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
        val item: AnnouncementItem = getItem(position)
        // A new model is wrapped on every bind, pairing the item with the shared tap listener.
        holder.bind(AnnouncementItemModel(item, listener))
    }
}
