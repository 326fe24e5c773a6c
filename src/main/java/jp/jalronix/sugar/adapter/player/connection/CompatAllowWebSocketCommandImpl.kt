/*
 * Holds an allowWebSocket2 command with lower and upper bounds, a timestamp that defaults to
 * creation time, and the command id. range is rebuilt as a new WinnerRange from the two bounds on
 * each read.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.AllowWebSocketCommand
import jp.jalronix.sugar.domain.player.WinnerRange
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class CompatAllowWebSocketCommandImpl(
    override val lower: Double,
    override val upper: Double,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id,
) : CommandImpl, AllowWebSocketCommand {
    override val range: WinnerRange
        get() = WinnerRange(lower, upper)

    /**
     * Fixed at 0 here, whatever the bounds are.
     */
    override val wageredCandyLowerLimit: Int
        get() = 0

    companion object : CommandImpl.Companion {
        override val id: String = "allowWebSocket2"
    }
}
