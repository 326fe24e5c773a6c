/*
 * Turns the current GL frame into a scaled Bitmap on request for a WebRTC capturer observer.
 * captureBitmap registers a pending request and suspends on its channel. A subclass calls
 * processBitmapCaptureRequest with a current GL context. That call takes and clears the request,
 * reads the pixels with getBmp and sends the result from coroutineScope. captureMutex lets only
 * one caller wait at a time, and the shared request field is read and written under
 * synchronized(this).
 */
package jp.jalronix.sugar.adapter.player.connection.media

import android.graphics.Bitmap
import android.opengl.GLES20
import android.util.Size
import java.nio.ByteBuffer
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.webrtc.CapturerObserver

abstract class BitmapExportableCapturerObserver: CapturerObserver {
    abstract val coroutineScope: CoroutineScope
    @Volatile
    private var bitmapCapturerRequest: BitmapCaptureRequest? = null
    /**
     * Serialises captureBitmap callers so that only one of them waits on a request at a time.
     */
    private val captureMutex = Mutex()
    private var bitmapBuffer: ByteBuffer? = null

    private data class BitmapCaptureRequest(
        /** 取得したBitmapを渡すChannel */
        val channel: Channel<Bitmap>,
        /** 取得サイズ */
        val size: Size
    )

    protected fun processBitmapCaptureRequest(outputSize: Size) {
        synchronized(this) {
            // Taking and clearing the request in one locked step means each request is answered by
            // only one frame.
            bitmapCapturerRequest.also {
                bitmapCapturerRequest = null
            }
        }?.let {
            // The frame's size sets the area that is read, and the requested size sets the scaled
            // output.
            val outBitmap = getBmp(outputSize, it.size)
            coroutineScope.launch(Dispatchers.Default + CoroutineUtil.onlyLoggingExceptionHandler("processBitmapCaptureRequest")) {
                it.channel.send(outBitmap)
            }
        }
    }

    /**
     * ビットマップを取得する
     */
    suspend fun captureBitmap(size: Size): Bitmap {
        return captureMutex.withLock {
            // A request left pending by a cancelled call is reused and this call's size is ignored.
            val request = synchronized(this) {
                bitmapCapturerRequest ?: BitmapCaptureRequest(
                    channel = Channel(),
                    size = size
                ).also {
                    bitmapCapturerRequest = it
                }
            }
            // Suspends until a later processed frame answers the request.
            request.channel.receive().also {
                request.channel.close()
            }
        }
    }

    private fun getBmp(bufferSize: Size, outputSize: Size): Bitmap {
        // RGBA uses 4 bytes per pixel, so a 640x480 frame needs 1,228,800 bytes.
        val requiredBytes = bufferSize.width * bufferSize.height * 4
        // Reuse the pixel buffer unless the frame has grown beyond its capacity
        val buffer = bitmapBuffer?.takeIf { it.capacity() >= requiredBytes }
            ?: ByteBuffer.allocateDirect(requiredBytes).also { bitmapBuffer = it }
        buffer.clear()
        GLES20.glViewport(0, 0, bufferSize.width, bufferSize.height)
        GLES20.glReadPixels(0, 0, bufferSize.width, bufferSize.height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer)
        val bmp = Bitmap.createBitmap(bufferSize.width, bufferSize.height, Bitmap.Config.ARGB_8888)
        bmp.copyPixelsFromBuffer(buffer)
        val scaledBmp = Bitmap.createScaledBitmap(bmp, outputSize.width, outputSize.height, true)
        bmp.recycle()
        return scaledBmp
    }
}
