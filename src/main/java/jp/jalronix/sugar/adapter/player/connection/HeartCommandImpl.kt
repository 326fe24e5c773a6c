/*
 * Heart command that carries sum, round and roundCount. The timestamp defaults to the creation
 * time and the id to the fixed ID, which the companion also exposes through CommandImpl.Companion.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.HeartCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class HeartCommandImpl(
    override val sum: Long,
    override val round: Long,
    override val roundCount: Long,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = ID
) : CommandImpl, HeartCommand {
    companion object : CommandImpl.Companion {
        private const val ID = "heart"

        override val id: String
            get() = ID
    }
}
