/*
 * Lists the two ways video can travel: HTTP Live Streaming or WebRTC.
 */
package jp.jalronix.sugar.domain.player

enum class VideoTransportProtocol {
    HttpLiveStreaming,
    WebRtc
}
