/*
 * Checks an HLS stream end to end on the IO dispatcher. It downloads the master playlist, then the
 * chunklist chosen from it for the requested quality, then that chunklist's last media segment.
 * Each step needs the data from the step before, so the order is fixed. When parsing finds no
 * chunklist, no media playlist or no file name, it throws IOException, and fetch errors pass
 * through unchanged.
 */
package jp.jalronix.sugar.infrastructure.hls

import android.net.Uri

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HlsStatusChecker(
    private val playlistUrl: String,
    private val quality: HttpLiveStreamingQuality,
    private val dataFetcher: HlsDataFetcher = DefaultHlsDataFetcherImpl()
) {

    @Throws(IOException::class)
    suspend fun check(): DeepHlsCheckResult {
        return withContext(Dispatchers.IO) {
            val playlist = dataFetcher.fetchData(url = playlistUrl)
            val chunklistUrl = parsePlaylist(playlist)
            val chunklist = dataFetcher.fetchData(url = chunklistUrl)
            val lastTsUrl = fetchLastSegment(chunklist, chunklistUrl)
            val lastTs = dataFetcher.fetchData(lastTsUrl)
            DeepHlsCheckResult(playlistUrl, chunklistUrl, lastTs)
        }
    }

    private fun parsePlaylist(data: ByteArray): String {
        val selector = HttpLiveStreamingQualitySelector()
        return selector.parse(playlistUrl, data, quality) ?: throw IOException()
    }

    private fun fetchLastSegment(data: ByteArray, chunklistUrl: String): String {
        val playlist = HlsPlaylistParser().parse(Uri.parse(chunklistUrl), data.inputStream())
        if (playlist !is HlsMediaPlaylist) throw IOException()
        // last() throws NoSuchElementException if the chunklist has no segments.
        val lastSegmentHref = playlist.segments.last().url
        if (Uri.parse(lastSegmentHref).isAbsolute) return lastSegmentHref
        val fileName = Uri.parse(chunklistUrl).lastPathSegment ?: throw IOException()
        // A relative segment reference replaces the chunklist's file name: for example,
        // .../live/chunk.m3u8 with seg9.ts gives .../live/seg9.ts.
        return chunklistUrl.replace(fileName, lastSegmentHref)
    }
}
