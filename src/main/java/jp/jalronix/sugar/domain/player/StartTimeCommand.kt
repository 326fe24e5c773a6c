/*
 * A Command carrying start and end as Joda LocalDateTime values, which have no time zone.
 */
package jp.jalronix.sugar.domain.player

import org.joda.time.LocalDateTime

interface StartTimeCommand : Command {
    val start: LocalDateTime
    val end: LocalDateTime
}
