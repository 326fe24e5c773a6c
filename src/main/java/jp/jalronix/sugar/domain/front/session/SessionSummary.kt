/*
 * Fields shared by the online, scheduled and archived summaries: id, title, thumbnail, state,
 * owner, and the premium and follow-password flags.
 */
package jp.jalronix.sugar.domain.front.session

import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.SessionId

interface SessionSummary {
    val sessionId: SessionId
    val title: String
    val sessionThumbnailUrl: String
    val state: SessionState
    val owner: Profile
    val isPremium: Boolean
    val requireFollowPassword: Boolean
}
