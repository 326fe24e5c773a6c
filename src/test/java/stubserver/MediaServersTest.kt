package stubserver

import android.net.Uri
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser
import com.github.kittinunf.fuel.core.BlobDataPart
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import java.io.ByteArrayInputStream
import java.util.Locale
import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.analytics.realtime.WatchingEventRepositoryImpl
import jp.jalronix.sugar.domain.SessionToken
import jp.jalronix.sugar.domain.analytics.realtime.WatchingTrackingEvent
import jp.jalronix.sugar.domain.front.account.FrontToken
import jp.jalronix.sugar.infrastructure.Either
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQualitySelector
import jp.jalronix.sugar.infrastructure.rss.RSSFeedReader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppSide.call

/** HLS, RSS, tracking, images and the speed test, through the app's own readers where they compile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaServersTest {
    @Before
    fun start() {
        StubServer.start()
    }

    private fun fetch(url: String): ByteArray = FuelManager.instance.get(url).response().second.also { assertEquals(200, it.statusCode) }.data

    @Test
    fun hlsRssTrackingImagesAndSpeedTest() {
        // HLS as HlsStatusChecker walks it: master -> the variant the app's selector picks -> the last segment
        val master = "${StubServer.baseUrl}/hls/5001/playlist.m3u8"
        val chunklist = HttpLiveStreamingQualitySelector().parse(master, fetch(master), HttpLiveStreamingQuality.Middle)!!
        assertTrue(chunklist.endsWith("_middle/chunklist.m3u8"))
        val playlist = HlsPlaylistParser().parse(Uri.parse(chunklist), ByteArrayInputStream(fetch(chunklist))) as HlsMediaPlaylist
        val segment = fetch(chunklist.replace("chunklist.m3u8", playlist.segments.last().url))
        assertEquals(0x47.toByte(), segment[0])
        assertEquals(0, segment.size % 188)

        // the announcements feed through the app's RSSFeedReader (ROME)
        StubServer.control.addAnnouncement("announcement-test", "Test notice", "${StubServer.baseUrl}/announcements/test.html")
        val entries = runBlocking { object : RSSFeedReader {}.read("${StubServer.baseUrl}/rss/announcements.xml", Locale.ENGLISH) }
        assertEquals("announcement-test", entries.first().guid)
        assertTrue(entries.map { it.title }.containsAll(listOf("Test notice", "Maintenance finished")))

        // watch tracking through the app's WatchingEventRepositoryImpl (participant token of 2002)
        val token = AppSide.accessToken("2002", "fan-password-2")
        val participant = call(Method.GET, "${AppSide.front}/1.0/followingIds/1001", token).json["token"] as String
        val configuration = AppSide.fake<Configuration>("getTrackingServerLocation" to "${StubServer.baseUrl}/tracking/")
        val before = StubServer.control.viewCount("5001")
        runBlocking {
            WatchingEventRepositoryImpl(configuration).store(WatchingTrackingEvent(SessionIdImpl("5001"),
                Either.Right<SessionToken, FrontToken>(AppSide.fake<SessionToken>("getToken" to participant))))
        }
        assertTrue(StubServer.control.viewCount("5001") >= maxOf(before, 1))

        // a placeholder image is a PNG
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()),
            fetch("${StubServer.baseUrl}/images/icons/1001.png").copyOf(4))

        // speed test: the download's Content-Length, and the upload as UploadTesterImpl sends it
        val (_, download, _) = FuelManager.instance.get("${StubServer.baseUrl}/test/download").response()
        assertEquals(1_000_000L, download.contentLength)
        val upload = FuelManager.instance.upload("${StubServer.baseUrl}/test/upload", Method.POST, null)
            .add(BlobDataPart(ByteArrayInputStream(ByteArray(10_000_000)), name = "file", contentLength = 10_000_000L))
            .responseString().third.get()
        assertEquals(10_000_000L, (Json.parse(upload) as Map<*, *>)["received"].let { (it as Number).toLong() })
    }

    @Test
    fun noStreamForASessionThatIsNotLive() {
        assertEquals(404, call(Method.GET, "${StubServer.baseUrl}/hls/5006/playlist.m3u8").status)
        assertEquals(404, call(Method.GET, "${StubServer.baseUrl}/hls/5004/5004_source/chunklist.m3u8").status)
    }
}
