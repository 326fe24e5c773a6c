/*
 * Wraps a VideoSink and drops frames while isSuspend is true.
 */
package jp.jalronix.sugar.domain.player.view

import org.webrtc.VideoFrame
import org.webrtc.VideoSink

open class SuspendableVideoSink(private val original: VideoSink) : VideoSink {
    var isSuspend: Boolean = false

    override fun onFrame(frame: VideoFrame) {
        // Frames arriving while suspended are discarded, not buffered.
        if (!isSuspend) {
            original.onFrame(frame)
        }
    }
}
