package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.player.ChatEntryImpl
import jp.jalronix.sugar.domain.player.ChatCommand
import org.joda.time.LocalDateTime

/**
 * A chat command whose timestamp defaults to the construction time and whose id defaults to the
 * constant "chat".
 */
@JsonClass(generateAdapter = true)
data class ChatCommandImpl(
    override val chat: ChatEntryImpl,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id
) : ChatCommand, CommandImpl {
    /**
     * Supplies the default id, so each instance built without an explicit id reports "chat".
     */
    companion object : CommandImpl.Companion {
        override val id: String = "chat"
    }
}
