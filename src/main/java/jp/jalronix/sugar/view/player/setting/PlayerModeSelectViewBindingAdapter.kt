/*
 * Data-binding adapters that let layout XML set the player status and the listener on a
 * PlayerModeSelectView.
 */
package jp.jalronix.sugar.view.player.setting

import androidx.databinding.BindingAdapter
import jp.jalronix.sugar.application.player.NotOwnerPlayerStatus
import kotlin.jvm.JvmStatic

object PlayerModeSelectViewBindingAdapter {

    @JvmStatic
    @BindingAdapter("playerStatus")
    fun setPlayerStatus(
      view: PlayerModeSelectView,
      playerStatus: NotOwnerPlayerStatus?
    ) {
        view.playerStatus = playerStatus
        // Refreshes the preview right after the new status is applied, so its visibility matches
        // the tab layout's current mode.
        view.layoutPreview()
    }

    @JvmStatic
    @BindingAdapter("playerModeSelectViewListener")
    fun setListener(
      view: PlayerModeSelectView,
      listener: PlayerModeSelectView.Listener
    ) {
        view.listener = listener
    }
}
