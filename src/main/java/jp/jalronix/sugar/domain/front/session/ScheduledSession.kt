/*
 * Entity keyed by SessionId with a title, a thumbnail URL string, an owner profile and a scheduled
 * date-time without a time zone.
 */
package jp.jalronix.sugar.domain.front.session

import jp.jalronix.sugar.domain.Entity
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.SessionId

import org.joda.time.LocalDateTime

interface ScheduledSession: Entity<SessionId> {
    override val id: SessionId
    val title: String
    val sessionThumbnailUrl: String
    val owner: Profile
    val scheduledDate: LocalDateTime
}
