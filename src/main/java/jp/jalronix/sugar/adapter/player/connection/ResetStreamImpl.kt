/*
 * Defines a command whose only fields are a timestamp, defaulting to the local time at
 * construction, and an id, defaulting to a fixed string that the companion also exposes.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.ResetStreamCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
class ResetStreamImpl(
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = DEFAULT_ID
): ResetStreamCommand, CommandImpl {
    companion object: CommandImpl.Companion {
        override val id: String get() = DEFAULT_ID
        private const val DEFAULT_ID = "resetStream"
    }
}
