/*
 * Base type for the player commands: a String id and a Joda-Time LocalDateTime timestamp.
 */
package jp.jalronix.sugar.domain.player

import org.joda.time.LocalDateTime

interface Command {
    val id: String
    val timestamp: LocalDateTime
}
