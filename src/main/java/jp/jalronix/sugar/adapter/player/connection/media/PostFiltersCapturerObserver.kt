/*
 * Composites a bitmap overlay onto texture camera frames before handing them to parent, optionally
 * passing each frame through a lower-resolution buffer first. onFrameCaptured builds and caches an
 * output frame buffer at videoMode.resolution and a drawer. applyDegradeResolution may draw the
 * frame into it through a smaller buffer, then applyImageOverlay draws the frame if still needed
 * and alpha-blends the overlay on top. processBitmapCaptureRequest runs while that buffer is still
 * bound. Frames that are not texture-backed, or arrive while imageSource is null, reach parent
 * untouched, and onCapturerStopped releases every cached GL object.
 */
package jp.jalronix.sugar.adapter.player.connection.media

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import android.util.Size
import jp.jalronix.sugar.domain.player.connection.VideoMode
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

class PostFiltersCapturerObserver(
    private val parent: CapturerObserver,
    private val videoMode: VideoMode,
    override val coroutineScope: CoroutineScope,
) : BitmapExportableCapturerObserver() {
    /**
     * Each GL object is created on first use and reused for later frames, so its size and the
     * matrix and handlers copied from the first frame stay fixed until onCapturerStopped clears
     * it.
     */
    private var drawer: GlDrawer? = null
    private var sizeReduceFrameBuffer: GlTextureFrameBuffer? = null
    private var sizeReduceBuffer: TextureBufferImpl? = null
    private var outputFrameBuffer: GlTextureFrameBuffer? = null
    private var outputBuffer: TextureBufferImpl? = null
    /**
     * Wraps the overlay texture; it is created right after textureId is set and released together
     * with it in releaseTexture.
     */
    private var imageBuffer: TextureBufferImpl? = null

    /**
     * Called only when no overlay texture exists, with the camera frame size, so replacing it
     * later has no visible effect until onCapturerStopped drops the texture; null turns off all
     * processing.
     */
    var imageSource: ((Size) -> Bitmap)? = null
    private var textureId: Int? = null

    /**
     * Does nothing when no texture was generated; since imageBuffer is only created after
     * textureId is set, checking textureId covers both.
     */
    private fun releaseTexture() {
        textureId?.let {
            GLES20.glDeleteTextures(1, intArrayOf(it), 0)
            textureId = null
            imageBuffer?.release()
            imageBuffer = null
        }
    }

    /**
     * Uploads the bitmap as level 0 of a new 2D texture with linear filtering, as the overlay is
     * stretched onto the output size, and edge clamping; the texture is still bound on return.
     */
    private fun Bitmap.genTexture(): Int {
        val textureId = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
            GLES20.GL_LINEAR,
        )
        // setting filtering
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR,
        )

        // setting wrapping to clamp to edge
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
            GLES20.GL_CLAMP_TO_EDGE,
        )
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
            GLES20.GL_CLAMP_TO_EDGE,
        )

        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, this, 0)
        return textureId
    }

    override fun onCapturerStarted(
        success: Boolean,
    ) {
        parent.onCapturerStarted(success)
    }

    /**
     * Parent is told first, then each cached object is released and nulled so the next frame
     * recreates it.
     */
    override fun onCapturerStopped() {
        parent.onCapturerStopped()
        releaseTexture()
        outputBuffer?.release()
        outputBuffer = null
        outputFrameBuffer?.release()
        outputFrameBuffer = null
        sizeReduceBuffer?.release()
        sizeReduceBuffer = null
        sizeReduceFrameBuffer?.release()
        sizeReduceFrameBuffer = null
        drawer?.release()
        drawer = null
    }

    override fun onFrameCaptured(
        frame: VideoFrame?,
    ) {
        // Null when frame is null or its buffer is not a TextureBufferImpl, which sends the frame
        // down the pass-through branch.
        val transformedFrame = frame?.buffer as? TextureBufferImpl
        // Read once so the null check and the overlay step use the same function even if the
        // property is reassigned meanwhile.
        val imageSource = imageSource

        if (frame == null || transformedFrame == null || imageSource == null) {
            parent.onFrameCaptured(frame)
        } else {
            val outputResolution = videoMode.resolution
            val outputFrameBuffer =
                this.outputFrameBuffer
                    ?: GlTextureFrameBuffer(GLES20.GL_RGBA).apply {
                        setSize(
                            outputResolution.width,
                            outputResolution.height,
                        )
                        this@PostFiltersCapturerObserver.outputFrameBuffer = this
                    }

            val outputBuffer =
                this.outputBuffer
                    ?: TextureBufferImpl(
                        outputResolution.width,
                        outputResolution.height,
                        TextureBuffer.Type.RGB,
                        outputFrameBuffer.textureId,
                        transformedFrame.transformMatrix,
                        transformedFrame.toI420Handler,
                        transformedFrame.yuvConverter,
                        null,
                    ).also {
                        this@PostFiltersCapturerObserver.outputBuffer = it
                    }

            val drawer: GlDrawer =
                this.drawer ?: GlRectDrawer().apply {
                    this@PostFiltersCapturerObserver.drawer = this
                }

            // When set, this already draws the camera frame into the output buffer, and
            // applyImageOverlay then skips its own draw of the frame.
            videoMode.enableDegradeResolution?.let { effectiveResolution ->
                applyDegradeResolution(
                    effectiveResolution,
                    transformedFrame,
                    outputBuffer,
                    drawer,
                    outputFrameBuffer,
                )
            }

            applyImageOverlay(
                imageSource,
                transformedFrame,
                outputFrameBuffer,
                drawer,
                outputBuffer,
            )

            // Runs after the overlay with the output frame buffer still bound, and is given the
            // output size.
            processBitmapCaptureRequest(
                Size(
                    outputResolution.width,
                    outputResolution.height,
                ),
            )

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

            // The same outputBuffer is wrapped for every frame, so its texture is redrawn on the
            // next call; rotation and timestamp come from the incoming frame.
            parent.onFrameCaptured(
                VideoFrame(
                    outputBuffer,
                    frame.rotation,
                    frame.timestampNs,
                ),
            )
        }
    }

    /**
     * Two passes cut detail while keeping the output size: the frame is drawn into an
     * effectiveResolution buffer, which is then stretched over the whole output. For example,
     * 160x120 into a 640x480 output spreads each reduced pixel over about 4x4 output pixels.
     */
    private fun applyDegradeResolution(
        effectiveResolution: Size,
        frame: TextureBufferImpl,
        outputBuffer: TextureBufferImpl,
        drawer: GlDrawer,
        outputFrameBuffer: GlTextureFrameBuffer,
    ) {
        // Sized from effectiveResolution on first use only; a later change of that value keeps the
        // old size until onCapturerStopped.
        val sizeReduceFrameBuffer =
            this.sizeReduceFrameBuffer
                ?: GlTextureFrameBuffer(GLES20.GL_RGBA).apply {
                    setSize(
                        effectiveResolution.width,
                        effectiveResolution.height,
                    )
                    this@PostFiltersCapturerObserver.sizeReduceFrameBuffer = this
                }

        val sizeReduceBuffer =
            this.sizeReduceBuffer
                ?: TextureBufferImpl(
                    effectiveResolution.width,
                    effectiveResolution.height,
                    TextureBuffer.Type.RGB,
                    sizeReduceFrameBuffer.textureId,
                    frame.transformMatrix,
                    frame.toI420Handler,
                    frame.yuvConverter,
                    null,
                ).also {
                    this@PostFiltersCapturerObserver.sizeReduceBuffer = it
                }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, sizeReduceFrameBuffer.frameBufferId)
        GlUtil.checkNoGLES2Error("glBindFramebuffer")
        VideoFrameDrawer.drawTexture(
            drawer,
            frame,
            outputBuffer.transformMatrix,
            sizeReduceBuffer.width,
            sizeReduceBuffer.height,
            0,
            0,
            effectiveResolution.width,
            effectiveResolution.height,
        )

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, outputFrameBuffer.frameBufferId)
        GlUtil.checkNoGLES2Error("glBindFramebuffer")
        VideoFrameDrawer.drawTexture(
            drawer,
            sizeReduceBuffer,
            outputBuffer.transformMatrix,
            outputBuffer.width,
            outputBuffer.height,
            0,
            0,
            outputBuffer.width,
            outputBuffer.height,
        )
    }

    /**
     * The overlay bitmap is requested at the camera frame size, not the output size, and both
     * frame and overlay are stretched onto the videoMode.resolution viewport, e.g. a 1280x720
     * bitmap drawn over a 640x480 output.
     */
    private fun applyImageOverlay(
        imageSource: ((Size) -> Bitmap),
        frame: TextureBufferImpl,
        outputFrameBuffer: GlTextureFrameBuffer,
        drawer: GlDrawer,
        outputBuffer: TextureBufferImpl,
    ) {
        val outputResolution = videoMode.resolution

        val textureId =
            textureId ?: run {
                // Reached only while no texture is cached, so imageSource runs once per texture
                // lifetime and the bitmap is not stored after upload.
                val bitmap = imageSource(Size(frame.width, frame.height))
                val textureId = bitmap.genTexture()
                this.textureId = textureId
                textureId
            }

        val imageBuffer =
            this.imageBuffer ?: TextureBufferImpl(
                frame.width,
                frame.height,
                TextureBuffer.Type.RGB,
                textureId,
                frame.transformMatrix,
                frame.toI420Handler,
                frame.yuvConverter,
                null,
            ).also {
                this@PostFiltersCapturerObserver.imageBuffer = it
            }

        GLES20.glBindFramebuffer(
            GLES20.GL_FRAMEBUFFER,
            outputFrameBuffer.frameBufferId,
        )
        GlUtil.checkNoGLES2Error("glBindFramebuffer")

        // Unless the degrade step already drew it, the camera frame is drawn first and covers the
        // whole output; the overlay goes above it.
        if (videoMode.enableDegradeResolution == null) {
            VideoFrameDrawer.drawTexture(
                drawer,
                frame,
                outputBuffer.transformMatrix,
                frame.width,
                frame.height,
                0,
                0,
                outputResolution.width,
                outputResolution.height,
            )
        }

        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA composites premultiplied colour, the form Android
        // bitmaps hold by default, so transparent overlay pixels leave the frame visible.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GLES20.glEnable(GLES20.GL_BLEND)

        VideoFrameDrawer.drawTexture(
            drawer,
            imageBuffer,
            imageBuffer.transformMatrix,
            imageBuffer.width,
            imageBuffer.height,
            0,
            0,
            outputResolution.width,
            outputResolution.height,
        )

        // Blending is switched off again so later draws on this context are not blended.
        GLES20.glDisable(GLES20.GL_BLEND)
    }
}
