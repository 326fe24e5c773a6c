/*
 * SessionToken extended with a random value and an optional premium end time; isPremium takes the
 * moment to check as an argument.
 */
package jp.jalronix.sugar.domain

import org.joda.time.LocalDateTime

interface ParticipantToken : SessionToken {
    val rand: Double
    val premiumUntil: LocalDateTime?
    fun isPremium(now: LocalDateTime): Boolean
}
