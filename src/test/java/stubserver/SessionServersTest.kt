package stubserver

import android.graphics.Bitmap
import com.github.kittinunf.fuel.core.Method
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import jp.jalronix.sugar.adapter.SessionIdImpl
import jp.jalronix.sugar.adapter.front.session.ServerSetImpl
import jp.jalronix.sugar.adapter.player.ThumbnailRepositoryImpl
import jp.jalronix.sugar.adapter.player.connection.AllowWebSocketCommandImpl
import jp.jalronix.sugar.adapter.player.connection.HeartCommandImpl
import jp.jalronix.sugar.adapter.player.connection.SdpOfferResponseCommandImpl
import jp.jalronix.sugar.adapter.player.connection.ThumbnailCommandImpl
import jp.jalronix.sugar.domain.ParticipantToken
import jp.jalronix.sugar.domain.RegisteredOtherSession
import jp.jalronix.sugar.domain.player.participant.Thumbnail
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.joda.time.format.DateTimeFormat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.AppSide.call
import stubserver.AppSide.front

/**
 * The per-session servers through OkHttp (the app's WebSocket and SSE client; SugarWebSocket and SugarEventSourceImpl
 * themselves don't compile yet), with commands read into the app's command classes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SessionServersTest {
    private val client = OkHttpClient.Builder().readTimeout(0, TimeUnit.SECONDS).build()
    private val opened = mutableListOf<() -> Unit>()

    @Before
    fun start() {
        StubServer.start()
    }

    @After
    fun close() = opened.forEach { it() }

    /** An SSE stream as a queue of command JSON texts. */
    private fun stream(url: String): LinkedBlockingQueue<String> {
        val queue = LinkedBlockingQueue<String>()
        val source = EventSources.createFactory(client).newEventSource(Request.Builder().url(url).build(), object : EventSourceListener() {
            override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                queue += data
            }
        })
        opened += { source.cancel() }
        return queue
    }

    private class Socket : WebSocketListener() {
        val messages = LinkedBlockingQueue<String>()
        val failure = LinkedBlockingQueue<Int>()
        val open = LinkedBlockingQueue<Boolean>()
        override fun onOpen(webSocket: WebSocket, response: Response) { open += true }
        override fun onMessage(webSocket: WebSocket, text: String) { messages += text }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { failure += response?.code ?: -1 }
    }

    private fun socket(token: String): Pair<WebSocket, Socket> {
        val listener = Socket()
        val request = Request.Builder().url("${StubServer.baseUrl}/room/sockets/5001").addHeader("SUGAR_TOKEN", token).build()
        return client.newWebSocket(request, listener).also { ws -> opened += { ws.cancel() } } to listener
    }

    /** The next command with this id (skipping others), as its JSON text. */
    private fun LinkedBlockingQueue<String>.next(id: String): String {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            val text = poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS) ?: break
            if ((Json.parse(text) as Map<*, *>)["id"] == id) return text
        }
        throw AssertionError("no $id command")
    }

    private fun timestampOf(text: String) = ((Json.parse(text) as Map<*, *>)["timestamp"] as Number).toLong()

    @Test
    fun lotteryWebSocketSignallingChatHeartsAndThumbnails() {
        val token = AppSide.accessToken("2001", "fan-password-1")
        val participant = call(Method.GET, "$front/1.0/followingIds/1001", token).json["token"] as String
        val room = stream("${StubServer.baseUrl}/room-sse/events/5001")
        val thumbnails = stream("${StubServer.baseUrl}/room-sse/events/5001?channel=thumbnail")
        val comm = stream("${StubServer.baseUrl}/comm-sse/events/5001")
        val lane = room.next("participantList")
        assertTrue(lane.contains("\"id\":\"2002\""))
        comm.next("heart")

        // the lottery's first stage on ROOM-SSE: 2001's angle (42) is in range
        assertTrue("2001" in StubServer.control.runLottery("5001", 30.0, 50.0))
        val lottery = AppSide.read<AllowWebSocketCommandImpl>(room.next("allowWebSocket4"))
        assertTrue(lottery.range.inRange(42.0))

        // the ROOM WebSocket: waitAllowRTC, allowRTC, join -> sdpOfferResponse + ICE, ping -> pong
        val (ws, socket) = socket(participant)
        assertNotNull(socket.open.poll(10, TimeUnit.SECONDS))
        ws.send("""{"id":"waitAllowRTC","isWifi":true,"networkTestResult":"a","timestamp":1}""")
        waitUntil { StubServer.control.isWaitingForRtc("5001", "2001") }
        assertTrue(StubServer.control.allowRTC("5001", "2001"))
        socket.messages.next("allowRTC")
        val offer = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE audio video\r\n" +
            "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=mid:audio\r\na=sendrecv\r\na=rtpmap:111 opus/48000/2\r\n" +
            "m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=mid:video\r\na=sendrecv\r\na=rtpmap:96 VP8/90000\r\n"
        ws.send(Json.write(mapOf("id" to "join", "sdpOffer" to offer)))
        val answer = AppSide.read<SdpOfferResponseCommandImpl>(socket.messages.next("sdpOfferResponse")).sdpAnswer
        assertTrue(answer.contains("m=audio 9 UDP/TLS/RTP/SAVPF 111") && answer.contains("a=mid:video") && answer.contains("a=rtpmap:96 VP8/90000"))
        assertTrue(socket.messages.next("onIceCandidate").contains("\"sdpMid\":\"audio\""))
        StubServer.control.ping("5001")
        socket.messages.next("ping")
        ws.send("""{"id":"pong"}""")
        waitUntil { StubServer.control.receivedFrom("5001", "2001").any { it["id"] == "pong" } }

        // the same user from another device: 409
        val (_, other) = socket(participant)
        assertEquals(409, other.failure.poll(10, TimeUnit.SECONDS))

        // chat: the Date header is the timestamp (parsed as ChatRepositoryImpl does), the chat comes on COMM-SSE
        val chat = call(Method.POST, "${StubServer.baseUrl}/comm/chats/5001", params = listOf("body" to "こんにちは"), headers = mapOf("SUGAR_TOKEN" to participant))
        assertEquals(200, chat.status)
        DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss z").withLocale(Locale.ENGLISH).parseLocalDateTime(chat.headers.getValue("Date").first())
        val chatText = comm.next("chat")
        val chatEntry = (Json.parse(chatText) as Map<*, *>)["chat"] as Map<*, *>
        assertEquals("こんにちは", chatEntry["body"])
        assertEquals(mapOf("id" to "2001", "name" to "Hana"), chatEntry["user"])
        assertTrue(timestampOf(chatText) > timestampOf(lane))

        // hearts add up
        val hearts = call(Method.POST, "${StubServer.baseUrl}/comm/hearts/5001", params = listOf("count" to 3)).json
        val heart = AppSide.read<HeartCommandImpl>(comm.next("heart"))
        assertEquals((hearts["sum"] as Number).toLong(), heart.sum)
        assertTrue(heart.sum >= 3)

        // a thumbnail through the app's own ThumbnailRepositoryImpl comes out on the thumbnail channel
        val session = AppSide.fake<RegisteredOtherSession>(
            "getServerSet" to ServerSetImpl("${StubServer.hostPort}/room", "", "", ""),
            "getId" to SessionIdImpl("5001"),
            "getToken" to AppSide.fake<ParticipantToken>("getToken" to participant),
        )
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        runBlocking {
            ThumbnailRepositoryImpl(session).store(object : Thumbnail {
                override val bitmap = bitmap
                override fun release() = Unit
            })
        }
        val thumbnail = AppSide.read<ThumbnailCommandImpl>(thumbnails.next("thumbnail"))
        assertEquals("2001", thumbnail.userId.rawValue)
        assertTrue(thumbnail.data.data.isNotEmpty())
    }

    @Test
    fun unknownSessionsAndForeignTokensAreRefused() {
        assertEquals(404, call(Method.GET, "${StubServer.baseUrl}/room-sse/events/9999").status)
        assertEquals(404, call(Method.POST, "${StubServer.baseUrl}/comm/hearts/5006", params = listOf("count" to 1)).status)
        // a participant token for another artist doesn't open this session's socket
        val token = AppSide.accessToken("2001", "fan-password-1")
        call(Method.POST, "$front/1.0/followings", token, json = """{"userId":"1004","password":""}""")
        val foreign = call(Method.GET, "$front/1.0/followingIds/1004", token).json["token"] as String
        val (_, socket) = socket(foreign)
        assertEquals(403, socket.failure.poll(10, TimeUnit.SECONDS))
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
