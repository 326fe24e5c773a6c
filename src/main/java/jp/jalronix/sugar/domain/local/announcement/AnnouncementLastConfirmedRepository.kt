/*
 * Suspend store, get and clear for a single AnnouncementLastConfirmed; the result of get is
 * nullable.
 */
package jp.jalronix.sugar.domain.local.announcement

interface AnnouncementLastConfirmedRepository {
    suspend fun store(lastConfirmed: AnnouncementLastConfirmed)
    suspend fun get(): AnnouncementLastConfirmed?
    suspend fun clear()
}
