/*
 * Last time announcements were confirmed; updateLastConfirmed returns an
 * AnnouncementLastConfirmed, which callers should use and store.
 */
package jp.jalronix.sugar.domain.local.announcement

import org.joda.time.LocalDateTime

interface AnnouncementLastConfirmed {
    val lastConfirmedDateTime: LocalDateTime
    fun updateLastConfirmed(lastConfirmedDateTime: LocalDateTime): AnnouncementLastConfirmed
}
