/*
 * Listener notified through hlsOnStartPlay, which receives the HttpLiveStreaming instance.
 */
package jp.jalronix.sugar.domain.player

interface HttpLiveStreamingListener {
    fun hlsOnStartPlay(hls: HttpLiveStreaming)
}
