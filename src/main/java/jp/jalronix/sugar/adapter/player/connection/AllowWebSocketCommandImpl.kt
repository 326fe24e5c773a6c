/*
 * Command data with lower and upper bounds, a wagered candy lower limit, a timestamp and an id;
 * the bounds are also exposed as a WinnerRange.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.domain.player.AllowWebSocketCommand
import jp.jalronix.sugar.domain.player.WinnerRange

import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class AllowWebSocketCommandImpl(
    override val lower: Double,
    override val upper: Double,
    override val wageredCandyLowerLimit: Int,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = AllowWebSocketCommandImpl.id
): CommandImpl, AllowWebSocketCommand {

    /**
     * Built anew from lower and upper on each read.
     */
    override val range: WinnerRange
        get() = WinnerRange(lower, upper)

    companion object: CommandImpl.Companion {
        override val id: String = "allowWebSocket4"
    }
}
