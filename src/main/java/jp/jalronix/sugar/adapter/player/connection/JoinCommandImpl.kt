/*
 * A join command carrying an SDP offer, serialized through Moshi; timestamp defaults to the
 * creation time and id to the companion's fixed "join" value.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.JoinCommand
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class JoinCommandImpl(
    val sdpOffer: String,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id,
) : CommandImpl, JoinCommand {
    companion object : CommandImpl.Companion {
        override val id: String
            get() = "join"
    }
}
