/*
 * Tier thresholds command whose timestamp defaults to creation time and id to "tier"; Moshi looks
 * up TierCommandImplJsonAdapter for it.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.domain.player.TierCommand
import jp.jalronix.sugar.domain.purchase.TierThreshold

import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class TierCommandImpl(
    override val thresholds: TierThreshold,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id,
): CommandImpl, TierCommand {
    /**
     * Supplies the value used as the id parameter's default.
     */
    companion object: CommandImpl.Companion {
        override val id = "tier"
    }

}
