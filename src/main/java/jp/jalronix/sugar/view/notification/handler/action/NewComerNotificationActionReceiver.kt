/*
 * Handles the follow and mute buttons of a newcomer notification. The companion builds explicit
 * intents to this receiver that carry an action string and the NewComerNotificationData under one
 * extra key. onReceive reads the data back and routes on the action to the helper, which does the
 * follow or the mute.
 */
package jp.jalronix.sugar.view.notification.handler.action

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable

import jp.jalronix.sugar.view.notification.handler.NewComerNotificationData

class NewComerNotificationActionReceiver : BroadcastReceiver() {
    private val helper by lazy { NewComerNotificationActionReceiverHelper() }
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        if (context == null) return
        // The typed getParcelableExtra exists from API 33. Older versions use the deprecated call
        // and a safe cast, so a missing or mistyped extra yields null and the broadcast is
        // dropped.
        @Suppress("DEPRECATION")
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                EXTRA_NOTIFICATION_DATA,
                NewComerNotificationData::class.java
            )
        } else {
            intent.getParcelableExtra<Parcelable>(EXTRA_NOTIFICATION_DATA) as? NewComerNotificationData
        } ?: return
        // Actions other than the two built below fall through and do nothing.
        when (intent.action) {
            SUGAR_NEWCOMER_NOTIFY_FOLLOW ->
                helper.onOpenArtistAndFollow(context, extra)

            SUGAR_NEWCOMER_NOTIFY_ADD_MUTE ->
                helper.onAddArtistMute(context, extra)
        }
    }

    companion object {
        private const val EXTRA_NOTIFICATION_DATA = "data"
        fun buildOpenArtistAndFollowIntent(
            context: Context,
            data: NewComerNotificationData
        ): Intent {
            return Intent(
                context,
                NewComerNotificationActionReceiver::class.java
            ).also {
                it.action = SUGAR_NEWCOMER_NOTIFY_FOLLOW
                it.putExtra(EXTRA_NOTIFICATION_DATA, data)
            }
        }

        fun buildAddArtistMuteIntent(
            context: Context,
            data: NewComerNotificationData
        ): Intent {
            return Intent(
                context,
                NewComerNotificationActionReceiver::class.java
            ).also {
                it.action = SUGAR_NEWCOMER_NOTIFY_ADD_MUTE
                it.putExtra(EXTRA_NOTIFICATION_DATA, data)
            }
        }

        /**
         * These are private, so only the builders here create these actions, and they must match
         * the branches in onReceive.
         */
        private const val SUGAR_NEWCOMER_NOTIFY_FOLLOW = "SUGAR_NEWCOMER_NOTIFY_FOLLOW"
        private const val SUGAR_NEWCOMER_NOTIFY_ADD_MUTE = "SUGAR_NEWCOMER_NOTIFY_ADD_MUTE"
    }
}
