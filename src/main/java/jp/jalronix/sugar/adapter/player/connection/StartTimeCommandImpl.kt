/*
 * Holds the start and end times of the startTime command for Moshi serialization; timestamp
 * defaults to creation time and id to startTime from the companion.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.StartTimeCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class StartTimeCommandImpl(
    override val start: LocalDateTime,
    override val end: LocalDateTime,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id
) : CommandImpl, StartTimeCommand {

    companion object : CommandImpl.Companion {
        override val id = "startTime"
    }
}
