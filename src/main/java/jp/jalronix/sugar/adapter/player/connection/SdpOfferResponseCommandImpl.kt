/*
 * A JSON-mapped command that carries an SDP answer string and an optional endpoint purpose. Its
 * timestamp defaults to the time of construction, and its id defaults to the companion's fixed
 * value "sdpOfferResponse".
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.SdpOfferResponseCommand
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class SdpOfferResponseCommandImpl(
    val sdpAnswer: String,
    val purpose: EndpointPurpose?,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = Companion.id,
) : CommandImpl, SdpOfferResponseCommand {
    companion object : CommandImpl.Companion {
        override val id: String = "sdpOfferResponse"
    }
}
