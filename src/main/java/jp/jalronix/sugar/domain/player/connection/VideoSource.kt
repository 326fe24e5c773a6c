/*
 * Video input that feeds a preview view and an RtpSender, can produce thumbnails, and is driven by
 * startCapture, stopCapture and release.
 */
package jp.jalronix.sugar.domain.player.connection

import android.util.Size
import jp.jalronix.sugar.domain.player.participant.Thumbnail
import jp.jalronix.sugar.domain.player.view.CameraPreviewView
import org.webrtc.RtpSender

interface VideoSource {

    fun attach(previewView: CameraPreviewView)
    fun attach(videoSender: RtpSender)
    suspend fun thumbnail(size: Size): Thumbnail?
    fun startCapture()
    fun stopCapture()
    fun release()

    companion object {

        // Shared by every source: a capture rate of 30 frames per second and one fixed track id.
        const val FPS = 30
        const val TRACK_ID = "SUGARv0"
    }
}
