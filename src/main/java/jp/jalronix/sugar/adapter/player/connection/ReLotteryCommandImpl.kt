/*
 * Command whose timestamp defaults to the time of construction and whose id defaults to the
 * companion's fixed "reLottery" value; Moshi generates its JSON adapter.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.ReLotteryCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
class ReLotteryCommandImpl(
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = ReLotteryCommandImpl.id,
) : CommandImpl, ReLotteryCommand {
    companion object : CommandImpl.Companion {
        override val id: String
            get() = "reLottery"
    }
}
