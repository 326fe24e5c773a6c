/*
 * Holds a disconnect command whose timestamp defaults to creation time and whose id defaults to
 * "disconnect". DisconnectCommandImplJsonAdapter turns it into JSON and back.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.DisconnectCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
class DisconnectCommandImpl(
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id) : CommandImpl, DisconnectCommand {
    companion object : CommandImpl.Companion {
        override val id: String = "disconnect"
    }
}
