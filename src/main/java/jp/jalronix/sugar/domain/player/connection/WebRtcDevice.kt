/*
 * Declares a media device contract in which settings, mute reason and prepare mode are plain
 * mutable properties, and four attach overloads bind views, a peer connection or a stream.
 */
package jp.jalronix.sugar.domain.player.connection

import jp.jalronix.sugar.domain.player.MuteReason
import jp.jalronix.sugar.domain.player.view.CameraPreviewView
import jp.jalronix.sugar.domain.player.view.WebRtcReceiveView
import org.webrtc.MediaStream
import org.webrtc.PeerConnection

interface WebRtcDevice {
    var listener: WebRtcDeviceListener?
    var webRtcSetting: WebRtcSetting
    /**
     * Nullable MuteReason rather than a Boolean, so readers get a reason or null.
     */
    var isMuted: MuteReason?
    var prepareMode: Boolean

    fun attach(cameraPreviewView: CameraPreviewView)

    fun attach(view: WebRtcReceiveView)

    fun attach(peerConnection: PeerConnection)

    fun attach(mediaStream: MediaStream)

    fun hangUp()

    fun startCapture()

    fun stopCapture()

    fun restartCapture()
}
