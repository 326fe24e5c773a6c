/*
 * A player connection that sends Command values through write, reports events to an optional
 * ConnectionListener, and exposes a main WebRtc plus extra endpoints keyed by EndpointPurpose.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.player.connection.AdditionalEndpointState
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose
import jp.jalronix.sugar.domain.player.connection.WebRtc

interface Connection {
    val connecting: Boolean
    /**
     * Nullable; each listener callback receives this connection as an argument, so one listener
     * can serve several connections.
     */
    var listener: ConnectionListener?
    var isMuted: MuteReason?
    val webRtc: WebRtc?
    /**
     * A read-only view; endpoints are added through addAdditionalEndpoint.
     */
    val additionalEndpoints: Map<EndpointPurpose, AdditionalEndpointState>
    val mainEndpointPurpose: EndpointPurpose
    val videoTransportProtocol: VideoTransportProtocol
    val connectionSetting: ConnectionSetting
    fun write(command: Command)
    fun addAdditionalEndpoint(purpose: EndpointPurpose)
    fun disconnect(reason: DisconnectReason)
    fun release()
}
