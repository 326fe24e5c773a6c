/*
 * Extends the receive stats with attach points and hangUp, and pushes updates as
 * WebRtcReceiveStats to a nullable listener.
 */
package jp.jalronix.sugar.domain.player.connection

import org.webrtc.MediaStream
import org.webrtc.PeerConnection

interface WebRtcStats : WebRtcReceiveStats {
    var listener: Listener?

    interface Listener {
        fun onUpdateStats(stats: WebRtcReceiveStats)
    }

    fun attach(peerConnection: PeerConnection)

    fun attach(stream: MediaStream)

    fun hangUp()
}
