/*
 * Builds a WebRTC video source fed from a still image. Frames from the bitmap capturer pass first
 * through SamplingPreviewCapturerObserver, which hands copies to preview sinks. They then pass
 * through the post-filter observer, which may overlay a caption, and finally reach the output
 * VideoSource's own observer. The init block wires this chain before initializing the capturer.
 * Thumbnails are resized from the capturer's output image and cached per requested size until
 * release.
 */
package jp.jalronix.sugar.adapter.player.connection.media

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import jp.jalronix.sugar.adapter.player.ReusableBitmapThumbnailImpl
import jp.jalronix.sugar.domain.player.connection.StillImageVideoSource
import jp.jalronix.sugar.domain.player.connection.VideoMode
import jp.jalronix.sugar.domain.player.participant.Thumbnail
import jp.jalronix.sugar.infrastructure.media.BitmapUtil
import kotlinx.coroutines.CoroutineScope
import org.webrtc.PeerConnectionFactory
import org.webrtc.VideoSource

/**
 * BitmapVideoCapturer -> SamplingPreviewCapturerObserver -> PostFiltersCapturerObserver -> VideoSource
 * のように繋がっている
 *
 * @param applicationContext ApplicationContext
 * @param factory PeerConnectionFactory
 * @param mode ビデオの解像度
 * @param bitmapSource 渡す静止画の取得先
 * @param caption 字幕を差し込む場合
 */
class StillImageVideoSourceImpl(
    val applicationContext: Context,
    factory: PeerConnectionFactory,
    val mode: VideoMode,
    var bitmapSource: BitmapSource,
    caption: String?,
    override val coroutineScope: CoroutineScope
) : VideoSourceImplBase(factory), StillImageVideoSource {

    private var videoCapturer: BitmapVideoCapturer? = null

    /**
     * 字幕を重ねるなど, フレーム差し込み処理を行う
     */
    private var postFiltersCapturerObserver: PostFiltersCapturerObserver? = null

    /**
     * サイズごとにリサイズ済みのサムネイルをキャッシュする
     */
    private val cachedResizedThumbnail = mutableMapOf<Size, Bitmap>()

    init {
        outputVideoSource = provideVideoSource()
        videoCapturer = provideVideoCapturer()
        // The output source's observer is the innermost link; outputVideoSource must already be
        // assigned for the !! to hold.
        val capturerObserver = outputVideoSource!!.capturerObserver
        postFiltersCapturerObserver =
            preparePostFiltersCapturerObserver(capturerObserver, mode, caption)

        // Storing the observer in sampler lets the base class add preview sinks to this same
        // chain.
        val observer = SamplingPreviewCapturerObserver(postFiltersCapturerObserver!!)
        sampler = observer

        // Initializing only after the chain exists means every frame the capturer emits goes
        // through sampling and filters.
        videoCapturer!!.initialize(observer)
        reattachSender()
    }

    private fun provideVideoCapturer(): BitmapVideoCapturer =
        BitmapVideoCapturer(
            bitmapSource, coroutineScope
        )

    private fun provideVideoSource(): VideoSource {
        val videoSource = factory.createVideoSource(/* isScreencast= */ false)
        return videoSource
    }

    override fun startCapture() {
        // Prevents a second start; super.startCapture sets captureing to true.
        if (captureing) return

        super.startCapture()
        val resolution = mode.resolution
        // The capturer is asked for the mode's resolution at 30 frames per second.
        videoCapturer?.startCapture(resolution.width, resolution.height, 30)
    }

    override fun stopCapture() {
        super.stopCapture()
        videoCapturer?.stopCapture()
    }

    override fun release() {
        super.release()
        // The capturer is stopped before it is disposed, and the output source is disposed after
        // its producer is gone.
        videoCapturer?.stopCapture()
        videoCapturer?.dispose()
        videoCapturer = null
        outputVideoSource?.dispose()
        outputVideoSource = null

        // Thumbnails returned earlier wrap these same bitmaps, so they must not be drawn after
        // release.
        cachedResizedThumbnail.forEach {
            it.value.recycle()
        }
        cachedResizedThumbnail.clear()
    }

    override suspend fun thumbnail(size: Size): Thumbnail? {
        // The cache is keyed by Size equality, so any later request with the same width and height
        // returns the stored bitmap without resizing.
        val cachedReusableBitmap = cachedResizedThumbnail[size]
        if (cachedReusableBitmap != null) {
            return ReusableBitmapThumbnailImpl(cachedReusableBitmap)
        }

        // Returns null when the capturer has been released or its outputImage is null; nothing is
        // cached in that case.
        val image = videoCapturer?.outputImage ?: return null

        val resized = BitmapUtil.resizeAspectFit(size, image)

        cachedResizedThumbnail[size] = resized

        return ReusableBitmapThumbnailImpl(resized)
    }
}
