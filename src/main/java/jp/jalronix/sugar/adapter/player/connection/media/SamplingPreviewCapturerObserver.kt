package jp.jalronix.sugar.adapter.player.connection.media

import org.webrtc.CapturerObserver
import org.webrtc.RendererCommon
import org.webrtc.TextureBufferImpl
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * onFrameCapturedでフレームをサンプリングし、VideoSinkに渡す
 */
class SamplingPreviewCapturerObserver(
    private val parent: CapturerObserver  // is a CapturerObserver
) : CapturerObserver {

    private val sinks = mutableListOf<VideoSink>()
    private var copyBuffer: TextureBufferImpl? = null
    private var drawer: RendererCommon.GlDrawer? = null

    fun addSink(sink: VideoSink) {
        // Sinks are compared by identity, so adding the same sink again is a no-op.
        if (sinks.any {
                it === sink
            }) return

        sinks.add(sink)
    }

    fun clearSink() {
        sinks.clear()
    }

    override fun onCapturerStopped() {
        parent.onCapturerStopped()
        copyBuffer?.release()
        copyBuffer = null
        drawer?.release()
        drawer = null
    }

    // Delegate most methods to the delegate.
    override fun onCapturerStarted(success: Boolean) {
        parent.onCapturerStarted(success)
    }


    /**
     * Sinks receive a copy made once per frame and shared by all of them. The copy is released
     * once every sink has returned, so a sink that keeps the frame longer must retain it.
     */
    override fun onFrameCaptured(videoFrame: VideoFrame?) {
        if (sinks.isNotEmpty()) {
            val copy: VideoFrame? = copyFrame(videoFrame)
            sinks.forEach { it.onFrame(copy) }
            copy?.release()
        }

        // The original frame always goes downstream unchanged after sampling, whether or not any
        // sink is registered.
        parent.onFrameCaptured(videoFrame)
    }

    /**
     * Copy videoFrame.
     *
     * @param videoFrame
     * the frame to be copied.
     * @return the copy of the videoFrame. It is up to the caller to call release() on the returned
     * frame. The returned frame will have type I420.
     */
    private fun copyFrame(videoFrame: VideoFrame?): VideoFrame? {
        // A null frame or a non-texture buffer yields null and no copy is made.
        if (videoFrame == null) return null

        val buffer = videoFrame.buffer
        if (buffer !is TextureBufferImpl) {
            return null
        }
        return VideoFrame(buffer.toI420(), videoFrame.rotation, videoFrame.timestampNs)
    }
}
