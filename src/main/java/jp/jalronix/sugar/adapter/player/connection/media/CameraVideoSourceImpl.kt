package jp.jalronix.sugar.adapter.player.connection.media

import android.content.Context
import android.util.Size
import jp.jalronix.sugar.adapter.player.OneShotBitmapThumbnailImpl
import jp.jalronix.sugar.domain.player.connection.VideoMode
import jp.jalronix.sugar.domain.player.connection.VideoSource.Companion.FPS
import jp.jalronix.sugar.domain.player.participant.Thumbnail
import kotlinx.coroutines.CoroutineScope
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.PeerConnectionFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource
import timber.log.Timber

/**
 * CameraVideoCapturer -> PreFiltersCapturerObserver -> SamplingPreviewCapturerObserver -> PostFiltersCapturerObserver -> VideoSource
 * のように繋がっている
 *
 * 端末に指定の向きのカメラがない場合は Capturer を作らず, フレームもサムネイルも出さない.
 *
 * @param applicationContext ApplicationContext
 * @param factory PeerConnectionFactory
 * @param mode ビデオの解像度
 * @param useBackCamera 背面カメラを使う場合 true
 * @param caption 字幕を差し込む場合
 */
class CameraVideoSourceImpl(
    val applicationContext: Context,
    factory: PeerConnectionFactory,
    val mode: VideoMode,
    val useBackCamera: Boolean,
    caption: String?,
    override val coroutineScope: CoroutineScope
) : VideoSourceImplBase(factory) {

    private var videoCapturer: CameraVideoCapturer? = null

    /**
     * カメラのフレームを受け取るスレッド
     */
    private var surfaceTextureHelper: SurfaceTextureHelper? = null

    /**
     * カメラの向きに合わせた回転・反転と切り出しを行い, サムネイル用の画像も取り出す
     */
    private var preFiltersCapturerObserver: PreFiltersCapturerObserver? = null

    /**
     * 字幕を重ねるなど, フレーム差し込み処理を行う
     */
    private var postFiltersCapturerObserver: PostFiltersCapturerObserver? = null

    /**
     * The order follows StillImageVideoSourceImpl: outputVideoSource first, then the observer
     * chain from the VideoSource back to the camera, then reattachSender.
     */
    init {
        outputVideoSource = provideVideoSource()
        val capturerObserver = outputVideoSource!!.capturerObserver
        postFiltersCapturerObserver =
            preparePostFiltersCapturerObserver(capturerObserver, mode, caption)

        val observer = SamplingPreviewCapturerObserver(postFiltersCapturerObserver!!)
        sampler = observer

        // Previews and the output both see the frame after it has been turned upright.
        preFiltersCapturerObserver =
            PreFiltersCapturerObserver(observer, mode.resolution, useBackCamera, coroutineScope)

        videoCapturer = provideVideoCapturer()?.also {
            val helper = SurfaceTextureHelper.create("CameraCaptureThread", null)
            surfaceTextureHelper = helper
            it.initialize(helper, applicationContext, preFiltersCapturerObserver)
        }
        reattachSender()
    }

    /**
     * Returns null when the device has no camera facing the requested way.
     */
    private fun provideVideoCapturer(): CameraVideoCapturer? {
        val enumerator = Camera2Enumerator(applicationContext)
        val deviceName = enumerator.deviceNames.firstOrNull {
            if (useBackCamera) enumerator.isBackFacing(it) else enumerator.isFrontFacing(it)
        }
        if (deviceName == null) {
            Timber.e("camera not found. useBackCamera:$useBackCamera")
            return null
        }
        return enumerator.createCapturer(deviceName, null)
    }

    private fun provideVideoSource(): VideoSource {
        val videoSource = factory.createVideoSource(/* isScreencast= */ false)
        return videoSource
    }

    override fun startCapture() {
        // Repeated calls are ignored while capturing. The camera delivers landscape frames that
        // PreFiltersCapturerObserver turns by 90°, so width and height are swapped here.
        if (captureing) return

        super.startCapture()
        val resolution = mode.resolution
        videoCapturer?.startCapture(resolution.height, resolution.width, FPS)
    }

    override fun stopCapture() {
        super.stopCapture()
        videoCapturer?.stopCapture()
    }

    /**
     * The base release clears sinks and the sender first. The capturer is then stopped and
     * disposed, then its thread, before the VideoSource it feeds.
     */
    override fun release() {
        super.release()
        videoCapturer?.stopCapture()
        videoCapturer?.dispose()
        videoCapturer = null
        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null
        outputVideoSource?.dispose()
        outputVideoSource = null
    }

    /**
     * Waits for the next camera frame and returns it at the requested size. Returns null when
     * there is no camera or capture is not running, since no frame would come.
     */
    override suspend fun thumbnail(size: Size): Thumbnail? {
        if (videoCapturer == null || !captureing) return null
        val observer = preFiltersCapturerObserver ?: return null

        return OneShotBitmapThumbnailImpl(observer.captureBitmap(size))
    }
}
