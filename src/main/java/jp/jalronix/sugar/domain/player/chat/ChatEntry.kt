/*
 * Declares a chat message as an entity keyed by ChatEntryId, carrying its author, text and time.
 */
package jp.jalronix.sugar.domain.player.chat

import jp.jalronix.sugar.domain.Entity
import jp.jalronix.sugar.domain.player.participant.Participant
import org.joda.time.LocalDateTime

interface ChatEntry: Entity<ChatEntryId> {

    val user: Participant
    val body: String
    val timestamp: LocalDateTime
}
