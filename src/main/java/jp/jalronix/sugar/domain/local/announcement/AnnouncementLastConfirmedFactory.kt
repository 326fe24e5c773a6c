/*
 * Creates the first AnnouncementLastConfirmed from a supplied current time.
 */
package jp.jalronix.sugar.domain.local.announcement

import org.joda.time.LocalDateTime

interface AnnouncementLastConfirmedFactory {
    fun firstConfirm(nowDate: LocalDateTime): AnnouncementLastConfirmed

}
