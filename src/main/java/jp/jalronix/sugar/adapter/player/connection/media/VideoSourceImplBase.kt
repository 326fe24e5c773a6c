/*
 * Shared plumbing for WebRTC-backed video sources. It holds the output VideoSource, the sampling
 * observer that previews tap into, the RtpSender, and weakly held camera preview views. Subclasses
 * set outputVideoSource and sampler. Attaching a sender creates a new track over outputVideoSource
 * and hands it to the sender, while preview sinks are added to the sampler on the main dispatcher.
 * The captureing flag only records start and stop. Release detaches sinks, views and the sender,
 * but disposes nothing.
 */
package jp.jalronix.sugar.adapter.player.connection.media

import java.lang.ref.WeakReference
import jp.jalronix.sugar.domain.player.connection.VideoMode
import jp.jalronix.sugar.domain.player.connection.VideoSource
import jp.jalronix.sugar.domain.player.view.CameraPreviewView
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.webrtc.CapturerObserver
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpSender

abstract class VideoSourceImplBase(val factory: PeerConnectionFactory) : VideoSource {

    abstract val coroutineScope: CoroutineScope

    /**
     * JNIのオリジナルVideoSourceを PostFiltersCapturerObserverでwrapしたものをwrapしたもの
     */
    protected var sampler: SamplingPreviewCapturerObserver? = null

    /**
     * 出力用の VideoSource
     */
    protected var outputVideoSource: org.webrtc.VideoSource? = null

    /**
     * 出力先 RtpSender (配信ライン)
     */
    private var attachingSender: RtpSender? = null

    /**
     * Weak references keep this source from holding views alive; cleared entries are skipped when
     * sinks are re-added.
     */
    private val attachingCameraPreviewViews = mutableListOf<WeakReference<CameraPreviewView>>()

    protected fun preparePostFiltersCapturerObserver(
        capturerObserver: CapturerObserver,
        videoMode: VideoMode,
        caption: String?
    ): PostFiltersCapturerObserver {
        // The filter observer wraps the given observer; with a caption, its imageSource becomes a
        // lambda that draws the caption at the mode's resolution.
        val observer = PostFiltersCapturerObserver(capturerObserver, videoMode, coroutineScope)
        if (caption != null) {
            observer.imageSource = {
                CaptionImageBuilder(
                    screenWidth = videoMode.resolution.width,
                    screenHeight = videoMode.resolution.height,
                ).draw(caption)
            }
        }

        return observer
    }

    /**
     * カメラ入力のプレビューの参照を追加する
     */
    override fun attach(previewView: CameraPreviewView) {
        // Duplicates are found by identity on the dereferenced view; a cleared reference never
        // matches.
        if(attachingCameraPreviewViews.any { it.get() === previewView}) return

        attachingCameraPreviewViews.add(WeakReference(previewView))
        reattachCameraPreview()
    }

    /**
     * 登録済みのプレビューの VideoSink を sampler に追加する
     */
    private fun reattachCameraPreview() {
        // Runs on Main, with exceptions only logged. Re-adding every view's sink is harmless
        // because addSink ignores a sink it already holds.
        coroutineScope.launch(
            Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("reattachCameraPreview")
        ) {
            attachingCameraPreviewViews.forEach {
                val cameraPreviewView = it.get()
                // A collected view, or one without a videoSink, is skipped.
                val sink = cameraPreviewView?.videoSink ?: return@forEach
                sampler?.addSink(sink)
            }
        }
    }

    override fun attach(videoSender: RtpSender) {
        this.attachingSender = videoSender
        reattachSender()
    }

    protected fun reattachSender() {
        val videoSender = attachingSender ?: return

        // Each call builds a new track with the same fixed id over the current outputVideoSource.
        val outputVideoTrack = factory.createVideoTrack("SUGARv0", outputVideoSource)

        reattachCameraPreview()

        // Passing true gives the sender ownership of the track.
        videoSender.setTrack(outputVideoTrack, true)
    }

    var captureing = false
        private set

    override fun startCapture() {
        captureing = true
    }

    override fun stopCapture() {
        captureing = false
    }

    /**
     * Only references are dropped here; subclasses stop and dispose the capturer and source
     * themselves.
     */
    override fun release() {
        sampler?.clearSink()
        attachingCameraPreviewViews.clear()
        attachingSender = null
    }
}
