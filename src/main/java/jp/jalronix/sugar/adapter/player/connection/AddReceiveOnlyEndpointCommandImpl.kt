/*
 * Defines the command that carries an endpoint purpose and an SDP offer, stamped with a creation
 * time and a fixed command id.
 */
package jp.jalronix.sugar.adapter.player.connection

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.domain.player.AddReceiveOnlyEndpointCommand
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose

import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class AddReceiveOnlyEndpointCommandImpl(
    val purpose: EndpointPurpose,
    val sdpOffer: String,
    override val timestamp: LocalDateTime = LocalDateTime.now(),
    override val id: String = ID
) : CommandImpl, AddReceiveOnlyEndpointCommand {
    companion object : CommandImpl.Companion {
        override val id get() = ID
        /**
         * Serves both as the default id for new instances and as the companion's id.
         */
        private const val ID = "addReceiveOnlyEndpoint"
    }
}
