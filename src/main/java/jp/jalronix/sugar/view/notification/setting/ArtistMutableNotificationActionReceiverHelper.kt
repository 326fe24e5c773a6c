/*
 * Carries out the add-mute action for a newcomer notification: it records the artist's profile id
 * through the injected repository, then cancels that notification by the id derived from the data.
 */
package jp.jalronix.sugar.view.notification.setting

import android.app.NotificationManager
import android.content.Context
import jp.jalronix.sugar.domain.local.notification.MuteArtistNotificationRepository
import jp.jalronix.sugar.view.notification.handler.NewComerNotificationData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class ArtistMutableNotificationActionReceiverHelper :
    KoinComponent {

    private val muteArtistNotificationRepository: MuteArtistNotificationRepository by inject()

    fun onAddArtistMute(context: Context, data: NewComerNotificationData) {
        Timber.d("add mute:$data")
        // Stored before cancelling, so the mute is recorded even when the notification is already
        // gone.
        muteArtistNotificationRepository.store(data.profile.id)

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(data.toNotificationId)
    }
}
