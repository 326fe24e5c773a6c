/*
 * Non-suspending set of muted UserIds: list returns a Set, so each id appears once.
 */
package jp.jalronix.sugar.domain.local.notification

import jp.jalronix.sugar.domain.UserId

interface MuteArtistNotificationRepository {
    fun list(): Set<UserId>
    fun store(userId: UserId)
    fun clear()
}
