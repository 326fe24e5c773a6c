/*
 * Pairs a push message with a scheduled session summary, and exposes the owner's id and name plus
 * a notification id that NotificationPresenter reads.
 */
package jp.jalronix.sugar.view.notification.handler

import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.session.ScheduledSessionSummary

data class ScheduledSessionNotificationData(
    val message: NotificationMessage,
    val scheduledSessionSummary: ScheduledSessionSummary
): NotificationData {
    val sessionId: SessionId
        get() = scheduledSessionSummary.sessionId

    val artistId: UserId
        get() = scheduledSessionSummary.owner.id

    val artistName: String
        get() = scheduledSessionSummary.owner.name

    /**
     * All reminders for one session share this id, so each new reminder replaces the previous one.
     */
    override val toNotificationId: Int
        get() = sessionId.hashCode()
}
