/*
 * Holds a disconnectRTC command with no other payload: a timestamp that defaults to creation time
 * and an id that defaults to "disconnectRTC".
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.DisconnectRTCCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
class DisconnectRTCCommandImpl(
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id) : CommandImpl, DisconnectRTCCommand {
    companion object : CommandImpl.Companion {
        override val id: String = "disconnectRTC"
    }
}
