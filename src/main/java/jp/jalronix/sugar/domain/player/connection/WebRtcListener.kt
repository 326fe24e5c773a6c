/*
 * Callbacks a WebRtc reports through, passing itself first; most overloads share the name webRtc.
 */
package jp.jalronix.sugar.domain.player.connection

import jp.jalronix.sugar.domain.player.participant.Thumbnail
import org.webrtc.IceCandidate

interface WebRtcListener {
    fun webRtcOnConnected(webRtc: WebRtc)

    fun webRtc(webRtc: WebRtc, candidate: IceCandidate)

    fun webRtc(webRtc: WebRtc, sdp: String)

    /**
     * The error text may be null, while type still names the failing step.
     */
    fun webRtc(webRtc: WebRtc, error: String?, type: WebRtcErrorSource)

    fun webRtc(webRtc: WebRtc, thumb: Thumbnail)
}
