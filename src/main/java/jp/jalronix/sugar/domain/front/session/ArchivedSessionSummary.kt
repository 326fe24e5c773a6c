/*
 * SessionSummary extended with start and end date-times that carry no time zone.
 */
package jp.jalronix.sugar.domain.front.session

import org.joda.time.LocalDateTime

interface ArchivedSessionSummary : SessionSummary {

    val startDate: LocalDateTime
    val endDate: LocalDateTime
}
