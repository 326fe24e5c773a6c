/*
 * An immutable summary of one session: its id, state, title, thumbnail URL, owner and start and
 * end dates. It serializes through Moshi and serves as both an ArchivedSessionSummary and a
 * SessionSummaryImpl.
 */
package jp.jalronix.sugar.adapter.front.session

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.domain.front.session.ArchivedSessionSummary
import jp.jalronix.sugar.domain.front.session.SessionState
import org.joda.time.LocalDateTime

/**
 * isPremium is the only parameter with a default, false, so Kotlin callers may leave it out.
 */
@JsonClass(generateAdapter = true)
data class ArchivedSessionSummaryImpl(
    override val sessionId: SessionIdImpl,
    override val state: SessionState,
    override val title: String,
    override val sessionThumbnailUrl: String,
    override val requireFollowPassword: Boolean,
    override val owner: ProfileImpl,
    override val startDate: LocalDateTime,
    override val endDate: LocalDateTime,
    override val isPremium: Boolean = false
) : ArchivedSessionSummary, SessionSummaryImpl
