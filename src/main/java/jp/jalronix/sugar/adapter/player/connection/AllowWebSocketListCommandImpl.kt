/*
 * Command data holding a list of winner user ids plus a timestamp and an id, both of which are
 * defaulted when not given.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.player.AllowWebSocketListCommand

import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class AllowWebSocketListCommandImpl(
    override val winners: List<UserIdImpl>,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = AllowWebSocketListCommandImpl.id
): CommandImpl, AllowWebSocketListCommand {

    companion object: CommandImpl.Companion {
        /**
         * Default id for instances, different from the one AllowWebSocketCommandImpl uses.
         */
        override val id: String = "allowWebSocketList"
    }
}
