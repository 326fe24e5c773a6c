/*
 * SessionSummary extended with a scheduled date-time that carries no time zone.
 */
package jp.jalronix.sugar.domain.front.session

import org.joda.time.LocalDateTime

interface ScheduledSessionSummary : SessionSummary {

    val scheduledDate: LocalDateTime
}
