/*
 * Declares one factory method that gathers a participant's video mode, thumbnail capture, camera,
 * microphone, caption and HLS choices into a ParticipantConnectionSetting. How the result is
 * shaped is left to whichever implementation is supplied.
 */
package jp.jalronix.sugar.domain.player

import android.net.Uri
import jp.jalronix.sugar.domain.player.connection.ThumbnailCaptureSetting
import jp.jalronix.sugar.domain.player.connection.VideoMode
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality

interface ParticipantConnectionSettingFactory {
    /**
     * cameraOffImageUrl, caption and hlsMute may be null.
     */
    fun build(
            videoMode: VideoMode,
            thumbnailCaptureSetting: ThumbnailCaptureSetting,
            useBackCamera: Boolean,
            enableCamera: Boolean,
            enableMic: Boolean,
            cameraOffImageUrl: Uri?,
            caption: String?,
            hlsQuality: HttpLiveStreamingQuality,
            hlsMute: MuteReason?
    ): ParticipantConnectionSetting
}
