/*
 * Lists announcements for a caller-supplied current time; clearCache drops any cached results.
 */
package jp.jalronix.sugar.domain.local.announcement

import org.joda.time.LocalDateTime

interface AnnouncementEntryRepository { //お知らせ
    suspend fun getAll(nowDate: LocalDateTime): List<AnnouncementEntry>
    suspend fun clearCache()
}
