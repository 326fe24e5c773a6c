/*
 * Derives what a session-start notification needs from one abstract OtherSession: the owner's
 * profile, ids, start time and elapsed time, plus a notification id built from the session id.
 * Subclasses supply the session and the message.
 */
package jp.jalronix.sugar.view.notification.handler

import jp.jalronix.sugar.domain.OtherSession
import jp.jalronix.sugar.domain.OtherSessionUnderlying
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.infrastructure.time.toEpochSecondsWithDefaultZone

import org.joda.time.LocalDateTime

abstract class SessionStartNotificationData : ArtistNotificationData {
    abstract val session: OtherSession
    override val profile: Profile
        get() = session.owner

    val sessionId: SessionId
        get() = session.id
    val ownerId: UserId
        get() = session.owner.id
    val startTime: LocalDateTime
        get() = session.startTime

    val sessionUnderlying: OtherSessionUnderlying
        get() = session.toUnderlying()

    /**
     * Subtracts the start time's converted value from now's, so a now earlier than startTime gives
     * a negative number.
     */
    fun passedTime(now: LocalDateTime): Long {
        return now.toEpochSecondsWithDefaultZone - startTime.toEpochSecondsWithDefaultZone
    }

    override val toNotificationId: Int
        get() = "session_start_$sessionId".hashCode()

    abstract val notification: NotificationMessage
}
