/*
 * Represents a scheduled session as read from JSON by Moshi: the id is stored in the sessionId
 * property, which is also its JSON key, and the domain interface reaches it through id.
 */
package jp.jalronix.sugar.adapter.front.session

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.front.session.ScheduledSession
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class ScheduledSessionImpl(
    val sessionId: SessionIdImpl,
    override val title: String,
    override val owner: ProfileImpl,
    override val sessionThumbnailUrl: String,
    override val scheduledDate: LocalDateTime
) : ScheduledSession {
    /**
     * This returns the same object held in sessionId, so id and sessionId always agree.
     */
    override val id: SessionId
        get() = sessionId
}
