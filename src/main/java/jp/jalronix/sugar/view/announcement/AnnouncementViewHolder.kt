/*
 * Wraps one data-bound announcement row: create inflates the layout for a parent, and bind sets
 * the model on the binding.
 */
package jp.jalronix.sugar.view.announcement

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.jalronix.sugar.databinding.ListItemAnnouncementBinding

class AnnouncementViewHolder private constructor(private val binding: ListItemAnnouncementBinding): RecyclerView.ViewHolder(binding.root) {

    fun bind(model: AnnouncementItemModel) {
        binding.model = model
        // Applies the new model immediately rather than on the next frame, so a recycled row does
        // not briefly show old content.
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup) : AnnouncementViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Not attached here because RecyclerView adds the row view itself.
            val binding = ListItemAnnouncementBinding.inflate(inflater, parent, false)
            return AnnouncementViewHolder(binding)
        }
    }
}
