/*
 * Command carrying a LocalDateTime for the next rotation.
 */
package jp.jalronix.sugar.domain.player

import org.joda.time.LocalDateTime

interface NextRotationCommand : Command {
    val time: LocalDateTime
}
