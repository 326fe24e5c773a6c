/*
 * Picks one variant stream URL out of an HLS multivariant playlist by quality level. The string
 * overload encodes the text to bytes and delegates to the byte-array overload. That overload
 * parses with Media3's HlsPlaylistParser, collects the variant URLs in playlist order and returns
 * the first one ending with the suffix mapped from the quality. A media playlist, an unmapped
 * quality or no match each yield null.
 */
package jp.jalronix.sugar.infrastructure.hls

import android.net.Uri

import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser

import java.io.ByteArrayInputStream

/**
 * 画質レベルを指定して、条件にあったプレイリストのURLを返す
 */
class HttpLiveStreamingQualitySelector {

    fun parse(url: String, string: String, quality: HttpLiveStreamingQuality): String? {
        return parse(url, string.toByteArray(), quality)
    }

    /**
     * @param url マスターデータのURL
     * @param byteArray マスターデータのバイト配列
     * @param quality 画質レベル
     *
     * @return 条件に合ったプレイリストのURL
     */
    fun parse(url: String, byteArray: ByteArray, quality: HttpLiveStreamingQuality): String? {
        val playlistParser = HlsPlaylistParser()
        // The url is passed as the base URI, so relative variant URLs in the text come back
        // resolved against it.
        val playlist = playlistParser
            .parse(Uri.parse(url), ByteArrayInputStream(byteArray))
        val map = if (playlist is HlsMultivariantPlaylist) {
            playlist.variants
        } else {
            return null
        }
        val list = map
            .map { it.url.toString() }
        val expectedString = getToEndString(quality)
        return list.firstOrNull {
            // CMAF maps to no suffix, so every candidate is rejected and the result is null.
            expectedString ?: return@firstOrNull false
            it.endsWith(expectedString)
        }
    }

    private fun getToEndString(quality: HttpLiveStreamingQuality): String? {
        return when (quality) {
            HttpLiveStreamingQuality.Source -> "_source/chunklist.m3u8"
            HttpLiveStreamingQuality.Middle -> "_middle/chunklist.m3u8"
            HttpLiveStreamingQuality.Low -> "_low/chunklist.m3u8"
            HttpLiveStreamingQuality.CMAF -> null
        }
    }
}
