/*
 * Names the stream qualities a caller can ask HlsStatusChecker to select.
 */
package jp.jalronix.sugar.infrastructure.hls

enum class HttpLiveStreamingQuality {
    Low, Source, Middle, CMAF
}
