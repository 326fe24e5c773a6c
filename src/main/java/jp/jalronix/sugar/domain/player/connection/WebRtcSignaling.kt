/*
 * Signaling contract whose outcomes reach a nullable listener; connected is read-only to callers.
 */
package jp.jalronix.sugar.domain.player.connection

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

interface WebRtcSignaling {
    val connected: Boolean

    var listener: WebRtcSignalingListener?

    fun makeOffer()

    fun setAnswer(answer: SessionDescription)

    /**
     * Takes candidates one at a time.
     */
    fun addIceCandidate(candidate: IceCandidate)

    fun hangUp()
}
