/*
 * Gives receivers one shared mute step: the artist's profile id is stored in the implementer's
 * mute repository, then the notification is dismissed.
 */
package jp.jalronix.sugar.view.notification.handler.action

import android.app.NotificationManager
import android.content.Context

import jp.jalronix.sugar.domain.local.notification.MuteArtistNotificationRepository
import jp.jalronix.sugar.view.notification.handler.ArtistNotificationData

import timber.log.Timber

interface MuteActionReceiverHelper<T : ArtistNotificationData> {
    val muteArtistNotificationRepository: MuteArtistNotificationRepository
    fun onAddArtistMute(
        context: Context,
        data: T
    ) {
        Timber.d("add mute:$data")
        muteArtistNotificationRepository.store(data.profile.id)
        // Cancelling by toNotificationId only removes the shown notification if it was posted
        // under that same id.
        context
            .getSystemService(Context.NOTIFICATION_SERVICE)
            .let { it as NotificationManager }
            .cancel(data.toNotificationId)
    }
}
