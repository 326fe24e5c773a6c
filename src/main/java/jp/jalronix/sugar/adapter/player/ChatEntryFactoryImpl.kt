/*
 * Builds a chat entry for the given profile, copying its id and name into a participant and giving
 * the entry a fresh random UUID, so two calls with the same arguments yield entries with different
 * ids.
 */
package jp.jalronix.sugar.adapter.player

import java.util.UUID
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.player.chat.ChatEntry
import jp.jalronix.sugar.domain.player.chat.ChatEntryFactory
import org.joda.time.LocalDateTime

class ChatEntryFactoryImpl : ChatEntryFactory {

    override fun build(
        profile: Profile,
        body: String,
        timestamp: LocalDateTime
    ): ChatEntry {
        return ChatEntryImpl(
            id = ChatEntryIdImpl(
                rawValue = UUID.randomUUID().toString()
            ),
            user = ParticipantImpl(
                id = UserIdImpl(profile.id),
                name = profile.name,
            ),
            body = body,
            timestamp = timestamp,
        )
    }
}
