/*
 * Holds connection settings as an immutable value. The defaults are source-quality HLS with no HLS
 * mute, useBackCamera false, camera and mic enabled, and no camera-off image or caption.
 * ParticipantConnectionImpl starts from this value and passes later ones on to WebRTC and HLS.
 */
package jp.jalronix.sugar.adapter.player.connection

import android.net.Uri
import jp.jalronix.sugar.domain.player.MuteReason
import jp.jalronix.sugar.domain.player.ParticipantConnectionSetting
import jp.jalronix.sugar.domain.player.ParticipantConnectionSettingFactory
import jp.jalronix.sugar.domain.player.connection.ThumbnailCaptureSetting
import jp.jalronix.sugar.domain.player.connection.VideoMode
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality

@Suppress("ArrayInDataClass")
internal data class ParticipantConnectionSettingImpl(
    override val videoMode: VideoMode,
    override val thumbnailCaptureSetting: ThumbnailCaptureSetting,
    override val hlsQuality: HttpLiveStreamingQuality = HttpLiveStreamingQuality.Source,
    override val hlsMute: MuteReason? = null,
    override val useBackCamera: Boolean = false,
    override val enableCamera: Boolean = true,
    override val enableMic: Boolean = true,
    override val cameraOffImageUrl: Uri? = null,
    override val caption: String? = null,
) : ParticipantConnectionSetting {
    companion object {
        /**
         * Lets code that knows only the ParticipantConnectionSettingFactory interface build this
         * class; every argument is passed by name, so the factory's parameter order, which differs
         * from the constructor's, cannot swap values.
         */
        val Factory = object : ParticipantConnectionSettingFactory {
            override fun build(
                videoMode: VideoMode,
                thumbnailCaptureSetting: ThumbnailCaptureSetting,
                useBackCamera: Boolean,
                enableCamera: Boolean,
                enableMic: Boolean,
                cameraOffImageUrl: Uri?,
                caption: String?,
                hlsQuality: HttpLiveStreamingQuality,
                hlsMute: MuteReason?,
            ) = ParticipantConnectionSettingImpl(
                videoMode = videoMode,
                thumbnailCaptureSetting = thumbnailCaptureSetting,
                hlsQuality = hlsQuality,
                hlsMute = hlsMute,
                useBackCamera = useBackCamera,
                enableCamera = enableCamera,
                enableMic = enableMic,
                cameraOffImageUrl = cameraOffImageUrl,
                caption = caption,
            )
        }
    }
}
