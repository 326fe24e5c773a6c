package jp.jalronix.sugar.application.local.announcement

import jp.jalronix.sugar.domain.local.announcement.AnnouncementEntry
import jp.jalronix.sugar.domain.local.announcement.AnnouncementEntryRepository
import jp.jalronix.sugar.domain.local.announcement.AnnouncementLastConfirmedFactory
import jp.jalronix.sugar.domain.local.announcement.AnnouncementLastConfirmedRepository

import org.joda.time.LocalDateTime

/**
 * The announcements and which of them the user has not seen: an entry is unread when it was
 * published after the list was last confirmed, or when the list was never confirmed.
 */
class AnnouncementApplication(
    private val entryRepository: AnnouncementEntryRepository,
    private val lastConfirmedFactory: AnnouncementLastConfirmedFactory,
    private val lastConfirmedRepository: AnnouncementLastConfirmedRepository
) {
    suspend fun getAllEntries(nowDate: LocalDateTime): List<AnnouncementEntry> =
        entryRepository.getAll(nowDate)

    /**
     * Records nowDate as the time the list was last seen.
     */
    suspend fun updateLastConfirm(nowDate: LocalDateTime) {
        val lastConfirmed = lastConfirmedRepository.get()?.updateLastConfirmed(nowDate)
            ?: lastConfirmedFactory.firstConfirm(nowDate)
        lastConfirmedRepository.store(lastConfirmed)
    }

    suspend fun getUnreadCount(nowDate: LocalDateTime): Int {
        val lastConfirmedDateTime = lastConfirmedRepository.get()?.lastConfirmedDateTime
        return entryRepository.getAll(nowDate).count {
            lastConfirmedDateTime == null || it.publishedDateTime.isAfter(lastConfirmedDateTime)
        }
    }
}
