package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality

interface ParticipantConnectionSetting : ConnectionSetting {
    val hlsQuality: HttpLiveStreamingQuality
    /**
     * hlsMute is a MuteReason, the same type that HttpLiveStreaming.isMuted takes; null means not
     * muted.
     */
    val hlsMute: MuteReason?
}
