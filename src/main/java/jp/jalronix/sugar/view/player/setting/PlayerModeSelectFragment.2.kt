package jp.jalronix.sugar.view.player.setting

import jp.jalronix.sugar.adapter.player.connection.ParticipantConnectionSettingImpl
import jp.jalronix.sugar.application.player.RemoteConfigVideoModeFactory
import jp.jalronix.sugar.domain.player.connection.ThumbnailCaptureSetting
import jp.jalronix.sugar.domain.player.connection.VideoModeFactory
import jp.jalronix.sugar.domain.player.connection.WebRtcThumbnailCaptureInterval
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality

/**
 * Builds a placeholder setting: preview video mode, thumbnail capture suspended, source HLS
 * quality, every flag false and every optional field null.
 */
private suspend fun emptyParticipantConnectionSettingImpl(videoModeFactory: RemoteConfigVideoModeFactory): ParticipantConnectionSettingImpl =
    ParticipantConnectionSettingImpl(
        videoModeFactory.provide(VideoModeFactory.Target.PREVIEW),
        ThumbnailCaptureSetting(WebRtcThumbnailCaptureInterval.SUSPEND),
        HttpLiveStreamingQuality.Source,
        null,
        false,
        false,
        false,
        null,
        null,
    )
