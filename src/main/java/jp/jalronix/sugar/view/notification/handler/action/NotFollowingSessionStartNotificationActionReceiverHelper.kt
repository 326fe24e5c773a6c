/*
 * Adapts MuteActionReceiverHelper to not-following session start notification data and supplies
 * its repository through Koin injection; the add-mute action runs the interface's default
 * implementation unchanged.
 */
package jp.jalronix.sugar.view.notification.handler.action

import android.content.Context
import jp.jalronix.sugar.domain.local.notification.MuteArtistNotificationRepository
import jp.jalronix.sugar.view.notification.handler.NotFollowingSessionStartNotificationData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class NotFollowingSessionStartNotificationActionReceiverHelper :
    KoinComponent,
    MuteActionReceiverHelper<NotFollowingSessionStartNotificationData> {

    /**
     * Resolved from Koin on first access, so a definition must be registered before a mute action
     * runs.
     */
    override val muteArtistNotificationRepository: MuteArtistNotificationRepository by inject()

    // super のデフォルトをそのまま使う
    override fun onAddArtistMute(
        context: Context,
        data: NotFollowingSessionStartNotificationData
    ) = super.onAddArtistMute(context, data)
}
