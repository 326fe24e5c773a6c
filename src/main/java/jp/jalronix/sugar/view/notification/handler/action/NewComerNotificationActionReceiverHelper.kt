/*
 * Runs the follow action for a newcomer notification and keeps the notification's button state in
 * step with it. Repositories come from Koin on first use, and the mute step is inherited from
 * MuteActionReceiverHelper.
 */
package jp.jalronix.sugar.view.notification.handler.action

import android.content.Context

import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.local.notification.MuteArtistNotificationRepository
import jp.jalronix.sugar.view.notification.handler.NewComerNotificationData
import jp.jalronix.sugar.view.notification.handler.NotificationPresenter

import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class NewComerNotificationActionReceiverHelper : KoinComponent,
    MuteActionReceiverHelper<NewComerNotificationData> {
    override val muteArtistNotificationRepository: MuteArtistNotificationRepository by inject()
    internal val followRepository: FollowRepository by inject()

    fun onOpenArtistAndFollow(context: Context, data: NewComerNotificationData) {
        val notificationPresenter = NotificationPresenter(context)
        try {
            // runBlocking holds the caller's thread until the follow call returns. The
            // notification shows PROCESSING first and COMPLETE only after follow succeeds.
            runBlocking {
                notificationPresenter.notifyNewComerNotification(
                    data,
                    NotificationPresenter.FollowActionProgress.PROCESSING
                )
                followRepository.follow(data.profile.id, null)
                notificationPresenter.notifyNewComerNotification(
                    data,
                    NotificationPresenter.FollowActionProgress.COMPLETE
                )
            }
        } catch (e: Exception) {
            // Any exception from the steps above, including one from the notify calls, ends here,
            // and the notification is reset to DEFAULT.
            runBlocking {
                notificationPresenter.notifyNewComerNotification(
                    data,
                    NotificationPresenter.FollowActionProgress.DEFAULT
                )
            }
        }
    }
}
