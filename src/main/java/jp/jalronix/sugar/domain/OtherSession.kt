/*
 * Session belonging to another user's Profile, with its start time, and convertible back to
 * OtherSessionUnderlying.
 */
package jp.jalronix.sugar.domain

import org.joda.time.LocalDateTime

/**
 * 他人のセッション情報
 */
interface OtherSession : Session {
    val owner: Profile
    val startTime: LocalDateTime
    fun toUnderlying(): OtherSessionUnderlying
}
