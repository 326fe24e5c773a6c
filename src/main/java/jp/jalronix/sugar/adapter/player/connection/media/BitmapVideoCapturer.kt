package jp.jalronix.sugar.adapter.player.connection.media

import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES20
import android.opengl.GLUtils
import android.os.SystemClock
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.webrtc.CapturerObserver
import org.webrtc.GlUtil
import org.webrtc.SurfaceTextureHelper
import org.webrtc.TextureBufferImpl
import org.webrtc.VideoFrame
import org.webrtc.VideoFrame.TextureBuffer
import org.webrtc.YuvConverter

/**
 * 静止画を映像フレームとして流す Capturer
 *
 * startCapture で bitmapSource から画像を取り出し, 指定の解像度に収めた画像 (outputImage) を
 * テクスチャにして, 同じフレームを指定の fps で CapturerObserver に渡し続ける.
 *
 * @param bitmapSource 流す静止画の取得先
 * @param coroutineScope フレームを流すコルーチンのスコープ
 */
class BitmapVideoCapturer(
    private val bitmapSource: BitmapSource,
    private val coroutineScope: CoroutineScope
) {
    private var capturerObserver: CapturerObserver? = null

    /**
     * GL の処理とフレームの受け渡しはすべてこのスレッドで行う
     */
    private var surfaceTextureHelper: SurfaceTextureHelper? = null
    private var yuvConverter: YuvConverter? = null
    private var textureId: Int? = null
    private var captureJob: Job? = null

    /**
     * 直近の startCapture で作った出力解像度の画像. まだ作っていない場合は null
     */
    var outputImage: Bitmap? = null
        private set

    fun initialize(capturerObserver: CapturerObserver) {
        this.capturerObserver = capturerObserver
        surfaceTextureHelper = SurfaceTextureHelper.create("BitmapCaptureThread", null)
    }

    /**
     * The image is fetched again on every start, so a restart picks up a changed source. Calls
     * while capturing are ignored.
     */
    fun startCapture(width: Int, height: Int, framerate: Int) {
        if (captureJob != null) return
        val observer = capturerObserver ?: return
        val helper = surfaceTextureHelper ?: return

        captureJob = coroutineScope.launch(
            helper.handler.asCoroutineDispatcher() + CoroutineUtil.onlyLoggingExceptionHandler("BitmapVideoCapturer")
        ) {
            val image = StillImageBuilder(width, height).build(bitmapSource.get())
            outputImage = image
            val textureId = image.genTexture()
            this@BitmapVideoCapturer.textureId = textureId
            val converter = yuvConverter ?: YuvConverter().also { yuvConverter = it }
            observer.onCapturerStarted(true)

            // Bitmap rows run top to bottom while texture rows run bottom to top, so the frame is
            // flipped vertically (y' = 1 − y).
            val flip = Matrix().apply {
                postScale(1f, -1f)
                postTranslate(0f, 1f)
            }
            val intervalMillis = 1000L / framerate
            while (isActive) {
                val buffer = TextureBufferImpl(
                    width,
                    height,
                    TextureBuffer.Type.RGB,
                    textureId,
                    flip,
                    helper.handler,
                    converter,
                    null,
                )
                val frame = VideoFrame(buffer, 0, SystemClock.elapsedRealtimeNanos())
                observer.onFrameCaptured(frame)
                // Downstream keeps nothing past onFrameCaptured, so the frame is released here.
                frame.release()
                delay(intervalMillis)
            }
        }
    }

    /**
     * The texture is deleted and the observer told on the capture thread, after the last frame.
     */
    fun stopCapture() {
        val job = captureJob ?: return
        captureJob = null
        job.cancel()
        val observer = capturerObserver
        surfaceTextureHelper?.handler?.post {
            textureId?.let {
                GLES20.glDeleteTextures(1, intArrayOf(it), 0)
                textureId = null
            }
            observer?.onCapturerStopped()
        }
    }

    fun dispose() {
        stopCapture()
        val helper = surfaceTextureHelper ?: return
        helper.handler.post {
            yuvConverter?.release()
            yuvConverter = null
        }
        helper.dispose()
        surfaceTextureHelper = null
        capturerObserver = null
    }

    /**
     * Must run on the capture thread. The new texture is left bound.
     */
    private fun Bitmap.genTexture(): Int {
        val textureId = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, this, 0)
        return textureId
    }
}
