/*
 * Command data carrying a WebRTC ICE candidate and an optional endpoint purpose; timestamp
 * defaults to the creation time and id to "onIceCandidate", the same value the companion exposes.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.player.SdpOfferResponseCommand
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose
import org.joda.time.LocalDateTime
import org.webrtc.IceCandidate

@JsonClass(generateAdapter = true)
data class OnIceCandidateCommandImpl(
        val candidate: IceCandidate,
        val purpose: EndpointPurpose?,
        override val timestamp: LocalDateTime = LocalDateTime.now(),
        override val id: String = "onIceCandidate"
) : CommandImpl, SdpOfferResponseCommand {
    companion object Companion : CommandImpl.Companion {
        override val id: String = "onIceCandidate"
    }
}
