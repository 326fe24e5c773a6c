/*
 * Models one artist row. A click disables the view for 1,000 ms so repeated taps are ignored, then
 * hands the setting to the listener.
 */
package jp.jalronix.sugar.view.notification.setting

import android.view.View

class ArtistNotificationSettingCellModel(
    val setting: ArtistNotificationSetting,
    val permissionString: Int,
    private val listener: (ArtistNotificationSetting) -> Unit
) {
    fun onArtistClicked(view: View) {
        view.isEnabled = false
        view.postDelayed({ view.isEnabled = true }, 1_000)
        listener(setting)
    }
}
