package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.ReloadTalkingPlayersCommand
import org.joda.time.LocalDateTime

/**
 * If decoded without "timestamp", the command takes the decoding time, and "id" becomes
 * "reloadTalkingPlayers".
 */
@JsonClass(generateAdapter = true)
class ReloadTalkingPlayersCommandImpl(
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id) : CommandImpl, ReloadTalkingPlayersCommand {


    companion object : CommandImpl.Companion {
        override val id: String = "reloadTalkingPlayers"
    }
}
