/*
 * Holds the signaling, ICE connection and ICE gathering states of a peer connection and reports
 * whether all three have settled.
 */
package jp.jalronix.sugar.adapter.player.connection

import org.webrtc.PeerConnection

data class IceState(
    val signaling: PeerConnection.SignalingState?,
    val connection: PeerConnection.IceConnectionState?,
    val gathering: PeerConnection.IceGatheringState?
) {
    /**
     * Any null state makes this false, since null equals none of the tested values.
     */
    val completed: Boolean
        get() =
            signaling == PeerConnection.SignalingState.STABLE &&
                    (connection == PeerConnection.IceConnectionState.CONNECTED ||
                            connection == PeerConnection.IceConnectionState.COMPLETED) &&
                    gathering == PeerConnection.IceGatheringState.COMPLETE
}
