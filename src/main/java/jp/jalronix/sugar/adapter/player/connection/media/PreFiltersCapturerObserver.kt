/*
 * Turns each texture camera frame into a frame of fixed outputSize before passing it to parent:
 * calcMatrix centre-crops the capture to fill the output, rotateRight turns it 90 degrees, and the
 * back-camera path also flips y first. The result is drawn into a cached frame buffer whose
 * wrapping buffer carries a horizontal mirror matrix, and processBitmapCaptureRequest runs while
 * that buffer is bound. The frame goes out with rotation 180 and the original timestamp. A null
 * frame and a frame without a TextureBufferImpl both reach parent as null, and onCapturerStopped
 * releases the cached GL objects.
 */
package jp.jalronix.sugar.adapter.player.connection.media

import android.graphics.Matrix
import android.opengl.GLES20
import android.util.Size
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import org.webrtc.CapturerObserver
import org.webrtc.GlRectDrawer
import org.webrtc.GlTextureFrameBuffer
import org.webrtc.GlUtil
import org.webrtc.RendererCommon.GlDrawer
import org.webrtc.TextureBufferImpl
import org.webrtc.VideoFrame
import org.webrtc.VideoFrame.TextureBuffer
import org.webrtc.VideoFrameDrawer

class PreFiltersCapturerObserver(
    private val parent: CapturerObserver,
    private val outputSize: Size,
    val useBackCamera: Boolean,
    override val coroutineScope: CoroutineScope,
) : BitmapExportableCapturerObserver() {
    companion object {
        const val ENABLE_DEV1998_RESOLVER = false
    }

    /**
     * Shared by both draw paths; created on the first texture frame at outputSize and kept until
     * onCapturerStopped, so the output buffer's mirror matrix and handlers come from that first
     * frame.
     */
    private var drawer: GlDrawer? = null
    private var bitmapTextureFrameBuffer: GlTextureFrameBuffer? = null
    private var outputBuffer: TextureBufferImpl? = null

    override fun onCapturerStarted(
        success: Boolean,
    ) {
        parent.onCapturerStarted(success)
    }

    override fun onCapturerStopped() {
        parent.onCapturerStopped()
        outputBuffer?.release()
        outputBuffer = null
        bitmapTextureFrameBuffer?.release()
        bitmapTextureFrameBuffer = null
        drawer?.release()
        drawer = null
    }

    /**
     * Used when useBackCamera is true: flips y inside the unit square, then rotates 90 degrees, on
     * top of the centre crop from calcMatrix.
     */
    private fun rotateCaptureBitmapFrame(frame: VideoFrame?): VideoFrame? {
        if (frame == null) return null
        // Frames not backed by a TextureBufferImpl yield null, which onFrameCaptured forwards to
        // parent in place of the frame.
        val transformedFrame = frame.buffer as? TextureBufferImpl ?: return null
        val outputResolution = outputSize

        val bitmapTextureFrameBuffer =
            this.bitmapTextureFrameBuffer
                ?: GlTextureFrameBuffer(GLES20.GL_RGBA).apply {
                    setSize(outputResolution.width, outputResolution.height)
                    this@PreFiltersCapturerObserver.bitmapTextureFrameBuffer = this
                }

        val remappedTextureId = bitmapTextureFrameBuffer.textureId
        val outputBuffer =
            this.outputBuffer
                ?: TextureBufferImpl(
                    outputResolution.width,
                    outputResolution.height,
                    TextureBuffer.Type.RGB,
                    remappedTextureId,
                    Matrix().apply {
                        postScale(-1.0f, 1.0f) // 裏面カメラの場合左右反転
                        postTranslate(1.0f, 0.0f) // 座標系移動
                    },
                    transformedFrame.toI420Handler,
                    transformedFrame.yuvConverter,
                    null,
                ).also { this@PreFiltersCapturerObserver.outputBuffer = it }

        val drawer: GlDrawer =
            this.drawer ?: GlRectDrawer().apply {
                this@PreFiltersCapturerObserver.drawer = this
            }

        GLES20.glBindFramebuffer(
            GLES20.GL_FRAMEBUFFER,
            bitmapTextureFrameBuffer.frameBufferId,
        )
        GlUtil.checkNoGLES2Error("glBindFramebuffer")

        val matrix = calcMatrix(transformedFrame).apply {
            // Scaling y by -1 and then moving it by 1 maps y to 1 - y, so 0.25 becomes 0.75,
            // keeping coordinates in 0..1 before the rotation.
            postScale(1f, -1f)
            postTranslate(0f, 1f)
            rotateRight(this)
        }

        VideoFrameDrawer.drawTexture(
            drawer,
            transformedFrame,
            matrix,
            transformedFrame.width,
            transformedFrame.height,
            0,
            0,
            outputResolution.width,
            outputResolution.height,
        )

        // Runs with the remapped frame buffer still bound, before it is unbound below.
        processBitmapCaptureRequest(outputResolution)

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        // Every remapped frame is reported with rotation 180 and wraps the same cached buffer,
        // whose texture is overwritten by the next frame.
        return VideoFrame(
            outputBuffer,
            180,
            frame.timestampNs,
        )
    }

    /**
     * Rotating 90 degrees about the origin sends (x, y) to (-y, x), leaving x in -1..0; the +1
     * shift brings it back, so corner (1, 0) ends at (1, 1) and (0, 0) at (1, 0).
     */
    private fun rotateRight(matrix: Matrix) {
        // 回転 → 右移動
        matrix.postRotate(90f)
        matrix.postTranslate(1f, 0f)
    }

    private fun rotateLeft(matrix: Matrix) {
        // 回転 → Y方向移動
        matrix.postRotate(-90f)
        matrix.postTranslate(0f, 1f)
    }

    private fun rotateAndMirrorAndCaptureBitmapFrame(frame: VideoFrame?): VideoFrame? {
        if (frame == null) return null
        val transformedFrame = frame.buffer as? TextureBufferImpl ?: return null
        val outputResolution = outputSize

        val bitmapTextureFrameBuffer =
            this.bitmapTextureFrameBuffer
                ?: GlTextureFrameBuffer(GLES20.GL_RGBA).apply {
                    setSize(outputResolution.width, outputResolution.height)
                    this@PreFiltersCapturerObserver.bitmapTextureFrameBuffer = this
                }

        val remappedTextureId = bitmapTextureFrameBuffer.textureId
        val outputBuffer =
            this.outputBuffer
                ?: TextureBufferImpl(
                    outputResolution.width,
                    outputResolution.height,
                    TextureBuffer.Type.RGB,
                    remappedTextureId,
                    Matrix().apply {
                        postScale(-1.0f, 1.0f) // 表面カメラの場合左右反転
                        postTranslate(1.0f, 0.0f) // 座標系移動
                    },
                    transformedFrame.toI420Handler,
                    transformedFrame.yuvConverter,
                    null,
                ).also { this@PreFiltersCapturerObserver.outputBuffer = it }

        val drawer: GlDrawer =
            this.drawer ?: GlRectDrawer().apply {
                this@PreFiltersCapturerObserver.drawer = this
            }

        GLES20.glBindFramebuffer(
            GLES20.GL_FRAMEBUFFER,
            bitmapTextureFrameBuffer.frameBufferId,
        )
        GlUtil.checkNoGLES2Error("glBindFramebuffer")

        // Same crop and rotation as the back-camera path, without the y flip.
        val matrix = calcMatrix(transformedFrame).apply {
            rotateRight(this)
        }

        VideoFrameDrawer.drawTexture(
            drawer,
            transformedFrame,
            matrix,
            transformedFrame.width,
            transformedFrame.height,
            0,
            0,
            outputResolution.width,
            outputResolution.height,
        )

        processBitmapCaptureRequest(outputResolution)

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        return VideoFrame(
            outputBuffer,
            180,
            frame.timestampNs,
        )
    }

    /**
     * Builds the crop part of the texture matrix. Width and height are swapped because the image
     * is turned 90 degrees afterwards, so the capture's height is compared against the output
     * width.
     */
    private fun calcMatrix(captureTexture: TextureBufferImpl): Matrix {
        val m = Matrix()
        val captureSize = Size(captureTexture.height, captureTexture.width)
        val rw = outputSize.width.toFloat() / captureSize.width
        val rh = outputSize.height.toFloat() / captureSize.height
        // The larger ratio makes the capture cover the output entirely, so sx and sy are at most 1
        // and the excess on one axis is cut off equally on both sides by the translate.
        val scale = max(rw, rh)
        // Fraction of the texture sampled per axis. For example, capturing 1280x720 into 480x640
        // gives captureSize 720x1280, scale 0.667, sx = 1 and sy = 0.75, so y spans 0.125 to
        // 0.875 after the translate.
        val sx = (outputSize.width / (captureSize.width.toFloat() * scale))
        val sy = (outputSize.height / (captureSize.height.toFloat() * scale))
        m.postScale(sx, sy)
        m.postTranslate((1f - sx) / 2f, (1f - sy) / 2f)

        return m
    }

    /**
     * useBackCamera is fixed per instance, so every frame of one observer takes the same path.
     */
    override fun onFrameCaptured(frame: VideoFrame?) {
        if (frame == null) {
            parent.onFrameCaptured(null)
        } else {
            val remappedFrame = if (useBackCamera) rotateCaptureBitmapFrame(frame) else rotateAndMirrorAndCaptureBitmapFrame(frame)

            parent.onFrameCaptured(remappedFrame)
        }
    }
}
