/*
 * Camera preview contract: an optional suspendable frame sink, EGL setup and a close notice.
 */
package jp.jalronix.sugar.domain.player.view

import org.webrtc.EglBase

interface CameraPreviewView {
    val videoSink: SuspendableVideoSink?
    fun initialize(egl: EglBase.Context)
    fun onPlayerWillClose()
}
