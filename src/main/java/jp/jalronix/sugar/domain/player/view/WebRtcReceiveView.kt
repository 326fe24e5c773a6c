/*
 * WebRTC receive view contract: the mode, visibility, caption, a camera preview, a frame sink and
 * a status source.
 */
package jp.jalronix.sugar.domain.player.view

import org.webrtc.EglBase
import org.webrtc.VideoSink

interface WebRtcReceiveView {
    fun initialize(egl: EglBase.Context)
    var mode: WebRtcReceiveViewMode
    var isHidden: Boolean
    /**
     * Nullable caption text for the view.
     */
    var noReceiveCaption: String?
    val cameraPreviewView: CameraPreviewView
    val rtcView: VideoSink
    fun onPlayerWillClose()
    var receiveStatusSource: WebRtcReceiveStatusSource?
}
