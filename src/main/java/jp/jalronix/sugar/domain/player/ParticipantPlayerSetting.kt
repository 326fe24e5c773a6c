/*
 * Extends PlayerSetting with a writable preferred participant mode and HLS quality.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality

interface ParticipantPlayerSetting : PlayerSetting {
    var preferMode: ParticipantPlayerMode
    var hlsQuality: HttpLiveStreamingQuality
}
