/*
 * Handles broadcasts from newcomer notification action buttons. It reads NewComerNotificationData
 * from the intent extra and, for the add-mute action, hands it to the helper, which stores the
 * mute and cancels the notification.
 */
package jp.jalronix.sugar.view.notification.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import jp.jalronix.sugar.view.notification.handler.NewComerNotificationData

class ArtistMutableNotificationActionReceiver : BroadcastReceiver() {

    /**
     * Built on first use, so broadcasts that return early never create the helper.
     */
    private val helper: ArtistMutableNotificationActionReceiverHelper by lazy {
        ArtistMutableNotificationActionReceiverHelper()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || context == null) return

        // The typed overload needs API 33; older releases use the deprecated form with a safe
        // cast. A missing or wrong-typed extra becomes null and the broadcast is dropped.
        val data = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                intent.getParcelableExtra(
                    EXTRA_NOTIFICATION_DATA,
                    NewComerNotificationData::class.java
                )

            else ->
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_NOTIFICATION_DATA) as? NewComerNotificationData
        } ?: return

        // Other actions are ignored.
        when (intent.action) {
            SUGAR_NEWCOMER_NOTIFY_ADD_MUTE -> helper.onAddArtistMute(context, data)
        }
    }

    companion object {
        private const val SUGAR_NEWCOMER_NOTIFY_ADD_MUTE = "SUGAR_NEWCOMER_NOTIFY_ADD_MUTE"

        private const val EXTRA_NOTIFICATION_DATA = "data"
    }
}
