/*
 * Local storage for one user and device token entry with an optional timestamp.
 */
package jp.jalronix.sugar.domain.front.notification

import jp.jalronix.sugar.domain.UserId

import org.joda.time.LocalDateTime

interface DeviceTokenLocalRepository {

    data class Entry(
        val userId: UserId,
        val deviceToken: DeviceToken,
        val timestamp: LocalDateTime?
    )

    fun store(userId: UserId, token: DeviceToken, now: LocalDateTime? = null)

    fun get(): Entry?
    fun clear()
    /**
     * Refreshes only the timestamp by storing the current entry again with its same user and
     * token; it returns without storing when get yields null.
     */
    fun markAsCurrentTokenStillActive(now: LocalDateTime? = null) {
        val entry = get() ?: return
        store(entry.userId, entry.deviceToken, now)
    }

}
