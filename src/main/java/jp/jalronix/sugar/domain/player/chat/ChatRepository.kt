/*
 * Store suspends, so it can only be called from a coroutine or another suspend function.
 */
package jp.jalronix.sugar.domain.player.chat

import org.joda.time.LocalDateTime

interface ChatRepository {

    /**
     * @return sent timestamp
     */
    suspend fun store(body: String): LocalDateTime
}
