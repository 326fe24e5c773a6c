/*
 * Callbacks a WebRtcSignaling raises, each passing the signaling object first so one listener can
 * serve several of them.
 */
package jp.jalronix.sugar.domain.player.connection

import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection

interface WebRtcSignalingListener {
    fun webRctSignalingDidAddStream(signaling: WebRtcSignaling, stream: MediaStream)

    fun webRtcSignalingOnCreatePeerConnection(signaling: WebRtcSignaling, connection: PeerConnection)

    fun webRtcSignalingGenerateIceCandidate(signaling: WebRtcSignaling, ice: IceCandidate)

    /**
     * The error text may be null; type names the step that failed, the same shape as
     * WebRtcListener's error callback.
     */
    fun webRtcSignalingOnError(signaling: WebRtcSignaling, error: String?, type: WebRtcErrorSource)

    /**
     * The offer arrives as a plain SDP string.
     */
    fun webRtcSignalingOnOffer(signaling: WebRtcSignaling, sdp: String)

    fun webRtcSignalingOnConnected(signaling: WebRtcSignaling)
}
