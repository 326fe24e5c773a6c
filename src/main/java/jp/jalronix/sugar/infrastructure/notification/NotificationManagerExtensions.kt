/*
 * Reports whether a notification channel can show notifications, treating devices below Android O,
 * which have no channels, as always enabled.
 */
package jp.jalronix.sugar.infrastructure.notification

import android.os.Build
import androidx.core.app.NotificationManagerCompat

@Suppress("unused")
fun NotificationManagerCompat.isNotificationChannelEnabled(channelId: String): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // A missing channel counts as disabled
        getNotificationChannel(channelId)?.let { it.importance != NotificationManagerCompat.IMPORTANCE_NONE } ?: false
    } else {
        true
    }
