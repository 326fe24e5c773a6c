/*
 * Immutable record of one chat message, typed to the concrete id and participant classes.
 */
package jp.jalronix.sugar.adapter.player

import jp.jalronix.sugar.domain.player.chat.ChatEntry
import org.joda.time.LocalDateTime

data class ChatEntryImpl(
    override val id: ChatEntryIdImpl,
    override val user: ParticipantImpl,
    override val body: String,
    override val timestamp: LocalDateTime,
) : ChatEntry
