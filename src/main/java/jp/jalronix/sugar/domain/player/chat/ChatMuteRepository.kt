/*
 * Stores ChatMute records by UserId; get returns null when there is none, and delete and list
 * declare InterruptedException, so Java callers must handle interruption.
 */
package jp.jalronix.sugar.domain.player.chat

import jp.jalronix.sugar.domain.UserId

interface ChatMuteRepository {

    fun get(userId: UserId): ChatMute?
    fun store(data: ChatMute)
    @Throws(InterruptedException::class)
    fun delete(userId: UserId)
    fun deleteAll()
    @Throws(InterruptedException::class)
    fun list(): List<ChatMute>
}
