/*
 * Groups a WebRTC collaboration view and an HLS view behind one interface, with mode naming the
 * transport in use. Closing is passed to both child views. The layout helper returns one centered
 * 9:16 rectangle for the view size.
 */
package jp.jalronix.sugar.domain.player.view

import android.graphics.Rect
import android.util.Size
import jp.jalronix.sugar.domain.player.VideoTransportProtocol
import org.webrtc.EglBase
import kotlin.math.min
import kotlin.math.roundToInt

interface ModeSwitchableReceiveView {
    fun initialize(egl: EglBase.Context)
    var mode: VideoTransportProtocol
    var isHidden: Boolean
    val collaborateWebRtcReceiveView: CollaborateWebRtcReceiveView
    val httpLiveStreamingReceiveView: HttpLiveStreamingReceiveView

    /**
     * Both children are notified, whichever mode is active.
     */
    fun onPlayerWillClose() {
        collaborateWebRtcReceiveView.onPlayerWillClose()
        httpLiveStreamingReceiveView.onPlayerWillClose()
    }

    /**
     * Rounds left and top, and rounds right and bottom from the unrounded sums. Example: 1000x1000
     * gives scale 62.5, width 562.5, left 218.75, so the result is Rect(219, 0, 781, 1000).
     */
    fun calcSubViewLayouts(viewSize: Size): Rect {
        val scale = min(viewSize.width / 9.0, viewSize.height / 16.0)

        val top = (viewSize.height.toDouble() - scale * 16.0) / 2.0
        val left = (viewSize.width.toDouble() - scale * 9.0) / 2.0

        return Rect(
            left.roundToInt(),
            top.roundToInt(),
            (left + scale * 9.0).roundToInt(),
            (top + scale * 16.0).roundToInt()
        )
    }
}
