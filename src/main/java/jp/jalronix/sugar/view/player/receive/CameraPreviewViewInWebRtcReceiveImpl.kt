package jp.jalronix.sugar.view.player.receive

import jp.jalronix.sugar.domain.player.view.CameraPreviewView
import jp.jalronix.sugar.domain.player.view.SuspendableVideoSink
import org.webrtc.EglBase
import org.webrtc.SurfaceViewRenderer

/**
 * The local camera preview inside a WebRTC receive view. Frames reach the renderer through a
 * suspendable sink, so the preview can be paused while it is hidden.
 */
class CameraPreviewViewInWebRtcReceiveImpl(
    private val renderer: SurfaceViewRenderer
) : CameraPreviewView {

    override val videoSink: SuspendableVideoSink = SuspendableVideoSink(renderer)

    private var initialized = false

    /**
     * The receive view forwards every initialize call, so the renderer is set up only on the first.
     */
    override fun initialize(egl: EglBase.Context) {
        if (initialized) return
        initialized = true
        renderer.init(egl, null)
    }

    override fun onPlayerWillClose() {
        renderer.release()
    }
}
