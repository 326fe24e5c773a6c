/*
 * Command holding a timestamp that defaults to the moment of construction and the id
 * "reloadPlayer" taken from its companion; Moshi generates its JSON adapter from the annotation.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.ReloadPlayerCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
class ReloadPlayerCommandImpl(
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = ReloadPlayerCommandImpl.id,
) : CommandImpl, ReloadPlayerCommand {
    companion object : CommandImpl.Companion {
        override val id: String
            get() = "reloadPlayer"
    }
}
