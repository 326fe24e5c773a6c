/*
 * Shows a list of artist notification settings, each cell labelled with a string resource picked
 * by its permission. The data-bound ViewHolder receives a fresh cell model on every bind, and cell
 * taps are routed to cellListener. resetArtistSettings swaps the list and uses DiffUtil so only
 * the changed rows are notified.
 */
package jp.jalronix.sugar.view.notification.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.NotificationArtistSettingCellBinding
import jp.jalronix.sugar.domain.local.notification.SoftwareNotificationPermission

class ArtistNotificationSettingRecyclerAdapter: RecyclerView.Adapter<ArtistNotificationSettingRecyclerAdapter.ViewHolder>() {

    class ViewHolder(val binding: NotificationArtistSettingCellBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * getValue on this map throws if a setting's permission is not one of these three keys, so
     * every permission shown must have an entry here.
     */
    private val permissionStrings = mapOf(
        SoftwareNotificationPermission.deny to R.string.notificationSetting_value_denied,
        SoftwareNotificationPermission.push to R.string.notificationSetting_value_push,
        SoftwareNotificationPermission.callkit to R.string.notificationSetting_value_callkitAcceptable
    )

    /**
     * Cell models wrap this in a lambda that reads it at tap time, so a listener set or cleared
     * after binding still takes effect.
     */
    var cellListener: ((ArtistNotificationSetting) -> Unit)? = null

    private var artistNotificationSettings: List<ArtistNotificationSetting> = emptyList<ArtistNotificationSetting>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        val binding = DataBindingUtil.inflate<NotificationArtistSettingCellBinding>(layoutInflater, R.layout.notification_artist_setting_cell, parent, false)
        return ViewHolder(binding!!)
    }

    override fun getItemCount(): Int {
        return artistNotificationSettings.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cell model is rebuilt on each bind, so a recycled holder never keeps the previous
        // row's setting or label.
        val artistNotificationSetting = artistNotificationSettings[position]
        val artistNotificationSettingCellModel = ArtistNotificationSettingCellModel(
            artistNotificationSetting,
            permissionStrings.getValue(artistNotificationSetting.permission),
            { cellListener?.invoke(it) }
        )
        val binding = holder.binding
        binding.viewModel = artistNotificationSettingCellModel
        // Applies the bindings now rather than on the next frame, so a recycled cell does not
        // briefly show stale values.
        binding.executePendingBindings()
    }

    fun resetArtistSettings(newArtistNotificationSettings: List<ArtistNotificationSetting>) {
        val diffCallback = object: DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return artistNotificationSettings.size
            }

            override fun getNewListSize(): Int {
                return newArtistNotificationSettings.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Rows match by profile id, so a reordered artist is reported as a move, not a
                // removal and an insertion.
                return artistNotificationSettings[oldItemPosition].profile.id == newArtistNotificationSettings[newItemPosition].profile.id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Only permission is compared, so a change to other fields of a matched row
                // triggers no rebind. For example, old [A:push] and new [A:deny] gives one change
                // at position 0.
                return artistNotificationSettings[oldItemPosition].permission == newArtistNotificationSettings[newItemPosition].permission
            }

        }
        // The callback reads artistNotificationSettings as the old list, so the field must only be
        // replaced after the diff has been calculated, and before it is dispatched.
        val diff = DiffUtil.calculateDiff(diffCallback)
        artistNotificationSettings = newArtistNotificationSettings
        diff.dispatchUpdatesTo(this)
    }
}
