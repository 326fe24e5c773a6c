/*
 * Keeps OtherSessionUnderlying entries, removable per SessionId, per UserId or all together.
 */
package jp.jalronix.sugar.domain.local.notification

import jp.jalronix.sugar.domain.OtherSessionUnderlying
import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.UserId

interface RecentlyStartLiveNotificationRepository { // 最近開始したライブ
    fun list(): List<OtherSessionUnderlying>
    fun store(entry: OtherSessionUnderlying)
    fun clear(sessionId: SessionId)
    fun clear(userId: UserId)
    fun clearAll()

    /**
     * Scans list() on each call for the latest startTime; returns null when the list is empty, and
     * the first entry in list order on ties.
     */
    fun last(): OtherSessionUnderlying? {
        return list().maxByOrNull { it.startTime }
    }
}
