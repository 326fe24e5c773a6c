/*
 * Handles the mute button of a session-start notification for an artist the user does not follow.
 * buildAddArtistMuteIntent targets this receiver explicitly, with the mute action and the data
 * under the extra key. onReceive reads the data back and passes it to the helper's mute step.
 */
package jp.jalronix.sugar.view.notification.handler.action

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable

import jp.jalronix.sugar.view.notification.handler.NotFollowingSessionStartNotificationData

class NotFollowingSessionStartNotificationActionReceiver : BroadcastReceiver() {
    /**
     * Created on first use, so a broadcast dropped below never builds the helper.
     */
    private val helper by lazy { NotFollowingSessionStartNotificationActionReceiverHelper() }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        if (context == null) return
        // Uses the typed read on API 33 and later, and the deprecated read with a safe cast before
        // that. A null intent, context or data ends the call silently.
        @Suppress("DEPRECATION")
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                EXTRA_NOTIFICATION_DATA,
                NotFollowingSessionStartNotificationData::class.java
            )
        } else {
            intent.getParcelableExtra<Parcelable>(EXTRA_NOTIFICATION_DATA) as? NotFollowingSessionStartNotificationData
        } ?: return
        // Only the mute action is handled, and any other action is ignored.
        when (intent.action) {
            SUGAR_NOT_FOLLOWING_SESSION_START_NOTIFY_ADD_MUTE ->
                helper.onAddArtistMute(context, extra)
        }
    }

    companion object {
        private const val EXTRA_NOTIFICATION_DATA = "data"
        fun buildAddArtistMuteIntent(
            context: Context,
            data: NotFollowingSessionStartNotificationData
        ): Intent {
            return Intent(
                context,
                NotFollowingSessionStartNotificationActionReceiver::class.java
            ).also {
                it.action = SUGAR_NOT_FOLLOWING_SESSION_START_NOTIFY_ADD_MUTE
                it.putExtra(EXTRA_NOTIFICATION_DATA, data)
            }
        }

        private const val SUGAR_NOT_FOLLOWING_SESSION_START_NOTIFY_ADD_MUTE = "SUGAR_NOT_FOLLOWING_SESSION_START_NOTIFY_ADD_MUTE"
    }
}
