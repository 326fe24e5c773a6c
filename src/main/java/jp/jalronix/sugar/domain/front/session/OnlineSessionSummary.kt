/*
 * SessionSummary extended with a start date-time that carries no time zone.
 */
package jp.jalronix.sugar.domain.front.session

import org.joda.time.LocalDateTime

interface OnlineSessionSummary : SessionSummary {
    val startDate: LocalDateTime
}
