/*
 * Drives one WebRTC offer/answer exchange for a player connection and reports each step to a
 * listener. makeOffer disposes any existing peer connection and builds a new one from the
 * configured ICE servers. It then creates an offer and sets it as the local description, and only
 * after that hands the SDP text to the listener. The remote answer comes back through setAnswer
 * and remote candidates through addIceCandidate. As the connection's own observer, the class
 * merges signaling, ICE connection and gathering changes into one state and reports a connection
 * once per peer connection; hangUp disposes the connection and clears that state.
 */
package jp.jalronix.sugar.adapter.player.connection

import jp.jalronix.sugar.domain.player.connection.ICEConfiguration
import jp.jalronix.sugar.domain.player.connection.WebRtcErrorSource
import jp.jalronix.sugar.domain.player.connection.WebRtcSignaling
import jp.jalronix.sugar.domain.player.connection.WebRtcSignalingListener
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import timber.log.Timber

class WebRtcSignalingImpl(
    private val peerConnectionFactory: PeerConnectionFactory,
    private val iceConfiguration: ICEConfiguration,
) : WebRtcSignaling, PeerConnection.Observer {
    /**
     * Receives offers, local candidates, added streams, errors and the connected event; each
     * callback is skipped while it is null.
     */
    override var listener: WebRtcSignalingListener? = null

    /**
     * Null before the first makeOffer, after hangUp, or when the factory returned no connection;
     * hangUp, setAnswer and addIceCandidate do nothing while it is null.
     */
    private var peerConnection: PeerConnection? = null

    /**
     * Reflects the merged state kept by handleIceStateUpdate. It is reset by hangUp.
     */
    override val connected: Boolean
        get() {
            return iceState.completed
        }

    override fun hangUp() {
        // Acts only when a connection exists, so a second hangUp in a row changes nothing.
        peerConnection?.let {
            try {
                it.dispose()
            } catch (e: Exception) {
                Timber.e(e, "peerConnection.close() / peerConnection.dispose()")
            }

            this.peerConnection = null

            // The next connection starts from no known state.
            iceState = IceState(null, null, null)

            // Runs the merge with no changes so the completion check sees the cleared state;
            // onCompleteInvoked is cleared only afterwards, so the next connection can fire
            // webRtcSignalingOnConnected again.
            handleIceStateUpdate(
                signaling = null,
                connection = null,
                gathering = null,
            )

            onCompleteInvoked = false
        }
    }

    override fun makeOffer() {
        peerConnection?.let {
            // Every offer starts from a fresh peer connection, so the old one is disposed and its
            // ICE state reset first.
            hangUp()
        }

        prepareNewConnection()

        // createPeerConnection may return null; then no offer is made and no error reaches the
        // listener.
        val peerConnection = peerConnection ?: return

        // No constraints are added to the offer.
        val mediaConstraints = MediaConstraints()

        peerConnection.createOffer(
            onOfferCompletion(peerConnection),
            mediaConstraints
        )
    }

    private fun onOfferCompletion(peerConnection: PeerConnection): SdpObserver {
        return object : SdpObserver {
            override fun onCreateSuccess(sdp: SessionDescription?) {
                // A null description ends the chain silently: no local description is set, no
                // offer is sent and no error is reported.
                if (sdp == null) {
                    return
                }

                peerConnection.setLocalDescription(
                    onSetLocalDescCompletion(sdp),
                    sdp
                )
            }

            override fun onSetSuccess() {}

            /**
             * This observer is passed only to createOffer, so only create results matter here; a
             * failure is reported with the OnOfferCompletion source.
             */
            override fun onCreateFailure(error: String?) {
                listener?.webRtcSignalingOnError(
                    this@WebRtcSignalingImpl,
                    error,
                    WebRtcErrorSource.OnOfferCompletion,
                )
                Timber.w(error)
            }

            override fun onSetFailure(p0: String?) {}
        }
    }

    private fun onSetLocalDescCompletion(sessionDescription: SessionDescription): SdpObserver {
        return object : SdpObserver {
            /**
             * Fires only once the local description has been applied, so the listener never gets
             * an offer the connection has not accepted.
             */
            override fun onSetSuccess() {
                listener?.webRtcSignalingOnOffer(
                    this@WebRtcSignalingImpl,
                    sessionDescription.description,
                )
            }

            override fun onCreateSuccess(p0: SessionDescription?) {}

            override fun onCreateFailure(p0: String?) {}

            override fun onSetFailure(error: String?) {
                listener?.webRtcSignalingOnError(
                    this@WebRtcSignalingImpl,
                    error,
                    WebRtcErrorSource.OnSetLocalDescCompletion,
                )
                Timber.w(error)
            }
        }
    }

    private fun prepareNewConnection() {
        val iceServers = mutableListOf<PeerConnection.IceServer>().apply {
            // An entry with a null credential yields a server with only its URL; otherwise the
            // username and password come from the credential.
            for ((url, credential) in iceConfiguration.serverList) {
                add(
                    credential?.let {
                        PeerConnection.IceServer.builder(url)
                            .setUsername(credential.username)
                            .setPassword(credential.credential)
                            .createIceServer()
                    } ?: PeerConnection.IceServer.builder(url).createIceServer()
                )
            }
        }
        val rtcConfig = PeerConnection.RTCConfiguration(iceServers).apply {
            // Plan B SDP semantics is used for every connection this class creates.
            sdpSemantics = PeerConnection.SdpSemantics.PLAN_B
        }

        // Registers this object as the observer, so the state and candidate callbacks below belong
        // to this connection; the listener hears of the connection only when creation succeeded.
        this.peerConnection = peerConnectionFactory.createPeerConnection(rtcConfig, this)
            ?.also {
                listener?.webRtcSignalingOnCreatePeerConnection(this, it)
            }
    }

    override fun setAnswer(answer: SessionDescription) {
        // The answer is applied without checking that an offer is pending; success is only logged,
        // and failure goes to the listener with the OnSetRemoteDescriptionComplete source.
        peerConnection?.setRemoteDescription(onSetRemoteDescriptionComplete(), answer)
    }

    private fun onSetRemoteDescriptionComplete() = object : SdpObserver {
        override fun onSetSuccess() {
            Timber.d("onSetRemoteDescriptionComplete success")
        }

        override fun onCreateSuccess(p0: SessionDescription?) {}

        override fun onCreateFailure(p0: String?) {}

        override fun onSetFailure(error: String?) {
            listener?.webRtcSignalingOnError(
                this@WebRtcSignalingImpl,
                error,
                WebRtcErrorSource.OnSetRemoteDescriptionComplete,
            )
            Timber.w(error)
        }
    }

    /**
     * Candidates that arrive while there is no connection are dropped.
     */
    override fun addIceCandidate(candidate: IceCandidate) {
        peerConnection?.let {
            it.addIceCandidate(candidate)
        }
    }

    /**
     * Last known value of each of the three states, where null means not yet reported.
     */
    private var iceState = IceState(null, null, null)
    /**
     * Lets webRtcSignalingOnConnected fire once per connection even if later updates still satisfy
     * completed.
     */
    private var onCompleteInvoked = false

    // Merges the changed states into the current ones and reports the connection once it is complete
    private fun handleIceStateUpdate(
        signaling: PeerConnection.SignalingState?,
        connection: PeerConnection.IceConnectionState?,
        gathering: PeerConnection.IceGatheringState?,
    ) {
        // A null argument keeps the previous value; e.g. after connection CONNECTED and gathering
        // COMPLETE, onSignalingChange(STABLE) yields STABLE, CONNECTED, COMPLETE.
        iceState = IceState(
            signaling = signaling ?: iceState.signaling,
            connection = connection ?: iceState.connection,
            gathering = gathering ?: iceState.gathering,
        )

        if (iceState.completed && !onCompleteInvoked) {
            listener?.webRtcSignalingOnConnected(this)
            onCompleteInvoked = true
        }
    }

    override fun onSignalingChange(newState: PeerConnection.SignalingState) {
        Timber.d("onSignalingChange")
        handleIceStateUpdate(
            signaling = newState,
            connection = null,
            gathering = null,
        )
    }

    override fun onAddStream(stream: MediaStream) {
        Timber.d("onAddStream")
        // Remote media reaches the listener only through this stream callback; onAddTrack and
        // onTrack just log.
        listener?.webRctSignalingDidAddStream(this, stream)
    }

    override fun onRemoveStream(stream: MediaStream) {
        Timber.d("onRemoveStream")
    }

    override fun onRenegotiationNeeded() {
        Timber.d("onRenegotiationNeeded")
    }

    override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {
        Timber.d("onIceConnectionChange")

        handleIceStateUpdate(
            signaling = null,
            connection = newState,
            gathering = null,
        )
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        Timber.d("onIceConnectionReceivingChange")
    }

    override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {
        Timber.d("onIceGatheringChange")
        handleIceStateUpdate(
            signaling = null,
            connection = null,
            gathering = newState,
        )
    }

    override fun onIceCandidate(candidate: IceCandidate) {
        Timber.d("onIceCandidate")
        // Candidates without an sdpMid are not forwarded to the listener.
        if (candidate.sdpMid == null) {
            return
        }

        listener?.webRtcSignalingGenerateIceCandidate(
            this,
            candidate,
        )
    }

    override fun onDataChannel(dataChannel: DataChannel) {
        Timber.d("onDataChannel")
    }

    override fun onAddTrack(rtpReceiver: RtpReceiver, mediaStreams: Array<out MediaStream>) {
        Timber.d("onAddTrack")
    }

    override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>) {
        Timber.d("onIceCandidatesRemoved")
    }

    override fun onTrack(transceiver: RtpTransceiver) {
        Timber.d("onTrack")
    }

    override fun onRemoveTrack(receiver: RtpReceiver?) {
        Timber.d("onRemoveTrack")
    }
}
