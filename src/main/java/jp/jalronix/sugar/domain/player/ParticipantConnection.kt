/*
 * Participant Connection adding an HLS stream, WebRTC flags and a ConnectionMode, with a writable
 * ParticipantConnectionSetting and Owner as the default main endpoint.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.player.connection.EndpointPurpose
import jp.jalronix.sugar.domain.player.connection.WebRtc

interface ParticipantConnection : Connection {

    override var connectionSetting: ParticipantConnectionSetting

    val webRtcConnected: Boolean


    var forceStartCapture: Boolean

    val hls: HttpLiveStreaming

    var useWebRTC: Boolean

    var mode: ConnectionMode

    override val mainEndpointPurpose: EndpointPurpose get() = EndpointPurpose.Owner

    fun connect()
    fun startWebRtcHandShake()

    /**
     * Owner, unless overridden, goes to webRtc; other purposes look up additionalEndpoints, giving
     * null when the map has no entry.
     */
    fun endpoint(purpose: EndpointPurpose): WebRtc? {
        return if (purpose == mainEndpointPurpose) {
            webRtc
        } else {
            additionalEndpoints[purpose]?.get()
        }
    }
}
