/*
 * Holds one scheduled session's summary as an immutable value that meets both summary interfaces,
 * and is read from and written to JSON by its Moshi adapter.
 */
package jp.jalronix.sugar.adapter.front.session

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.domain.front.session.ScheduledSessionSummary
import jp.jalronix.sugar.domain.front.session.SessionState
import org.joda.time.LocalDateTime

/**
 * isPremium is the only parameter with a default, so JSON without that field still decodes, with
 * false.
 */
@JsonClass(generateAdapter = true)
data class ScheduledSessionSummaryImpl(
  override val sessionId: SessionIdImpl,
  override val state: SessionState,
  override val title: String,
  override val sessionThumbnailUrl: String,
  override val requireFollowPassword: Boolean,
  override val owner: ProfileImpl,
  override val scheduledDate: LocalDateTime,
  override val isPremium: Boolean = false,
) : ScheduledSessionSummary, SessionSummaryImpl
