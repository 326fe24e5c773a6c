/*
 * Creates an AnnouncementLastConfirmed record for the first confirmation, stamped with the given
 * current time; the factory holds no state.
 */
package jp.jalronix.sugar.adapter.local.announcement

import jp.jalronix.sugar.domain.local.announcement.AnnouncementLastConfirmed
import jp.jalronix.sugar.domain.local.announcement.AnnouncementLastConfirmedFactory

import org.joda.time.LocalDateTime

class AnnouncementLastConfirmedFactoryImpl(): AnnouncementLastConfirmedFactory {
    override fun firstConfirm(nowDate: LocalDateTime): AnnouncementLastConfirmed = AnnouncementLastConfirmedImpl(nowDate)
}
