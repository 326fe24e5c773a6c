/*
 * Read-only capture configuration covering camera, mic, video mode and thumbnail capture.
 */
package jp.jalronix.sugar.domain.player.connection

import android.net.Uri

interface WebRtcSetting {
    val useBackCamera: Boolean
    val enableCamera: Boolean
    val enableMic: Boolean
    val videoMode: VideoMode
    /**
     * The same type WebRtcThumbnailCapture.setting accepts.
     */
    val thumbnailCaptureSetting: ThumbnailCaptureSetting
    /**
     * Nullable, like cameraOffImageUrl, so readers must handle an absent value.
     */
    val caption: String?
    val cameraOffImageUrl: Uri?
}
