package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.player.view.HttpLiveStreamingReceiveView
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality

interface HttpLiveStreaming {
    var listener: HttpLiveStreamingListener?
    var quality: HttpLiveStreamingQuality
    /**
     * isMuted takes a MuteReason rather than a Boolean, matching Connection.isMuted; null means
     * not muted.
     */
    var isMuted: MuteReason?
    val connected: Boolean
    fun attachReceiveView(view: HttpLiveStreamingReceiveView)
    fun reload(playerOnly: Boolean)
    fun start()
    fun stop()
}
