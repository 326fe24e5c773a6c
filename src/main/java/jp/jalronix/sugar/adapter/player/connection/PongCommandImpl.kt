/*
 * Command whose timestamp defaults to the current local time and whose id defaults to its
 * companion's constant; Moshi generates its JSON adapter.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.PongCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
class PongCommandImpl(
        override val timestamp: LocalDateTime = LocalDateTime.now(),
        override val id: String = Companion.id
) : CommandImpl, PongCommand {
    companion object : CommandImpl.Companion {
        override val id: String = "pong"
    }
}
