/*
 * Carries the same fields as OtherSession and turns into one of two forms: a
 * RegisteredOtherSession by attaching a ParticipantToken, or an AnonymousOtherSession with no
 * token at all.
 */
package jp.jalronix.sugar.domain

import org.joda.time.LocalDateTime

interface OtherSessionUnderlying {
    val sessionName: String
    val sessionId: SessionId
    val owner: Profile
    val wageredSession: Boolean
    val startTime: LocalDateTime
    val hls: HttpLiveStreamingUrl
    val serverSet: ServerSet
    fun toRegistered(token: ParticipantToken): RegisteredOtherSession
    fun toAnonymous(): AnonymousOtherSession
}
