/*
 * Exposes the playerStatus and devicePermissionViewListener layout attributes, so data binding can
 * set the matching properties on ParticipantPlayerDevicePermissionView.
 */
package jp.jalronix.sugar.view.player.device

import androidx.databinding.BindingAdapter
import jp.jalronix.sugar.application.player.NotOwnerPlayerStatus

object ParticipantPlayerDevicePermissionViewBindingAdapter {

    @JvmStatic
    @BindingAdapter("playerStatus")
    fun setPlayerStatus(view: ParticipantPlayerDevicePermissionView, playerStatus: NotOwnerPlayerStatus?) {
        view.playerStatus = playerStatus
    }

    @JvmStatic
    @BindingAdapter("devicePermissionViewListener")
    fun setListener(view: ParticipantPlayerDevicePermissionView, listener: ParticipantPlayerDevicePermissionView.Listener) {
        view.listener = listener
    }

}
