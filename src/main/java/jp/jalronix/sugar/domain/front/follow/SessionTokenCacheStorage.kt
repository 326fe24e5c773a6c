/*
 * Caches ParticipantTokenResult entries by UserId, stored singly or as a list, with an initialized
 * flag.
 */
package jp.jalronix.sugar.domain.front.follow

import jp.jalronix.sugar.domain.UserId

interface SessionTokenCacheStorage {
    /**
     * Only single-entry store and delete declare InterruptedException for Java callers; the list
     * overload does not.
     */
    @Throws(InterruptedException::class) fun store(data: ParticipantTokenResult)
    fun store(list: List<ParticipantTokenResult>)
    fun list(): List<ParticipantTokenResult>
    fun get(userId: UserId): ParticipantTokenResult?
    @Throws(InterruptedException::class) fun delete(userId: UserId)
    fun deleteAll()
    val initialized: Boolean
}
