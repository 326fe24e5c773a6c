// Stand-in for the app's per-session servers (shared/notes/api.md section 5 and 6): the ROOM WebSocket
// (/room/sockets/{id}: ping/pong, waitAllowRTC, allowRTC, join -> sdpOfferResponse, ICE), the ROOM-SSE and COMM-SSE
// event streams (/room-sse/events/{id}, ?channel=thumbnail, /comm-sse/events/{id}) and the chat, hearts and
// thumbnails POSTs (/comm/chats/{id}, /comm/hearts/{id}, /room/thumbnails/{id}).
package stubserver

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.eclipse.jetty.http.HttpHeader
import org.eclipse.jetty.server.Response
import org.eclipse.jetty.util.Callback
import org.eclipse.jetty.websocket.api.Session as WsSession
import org.eclipse.jetty.websocket.server.ServerUpgradeRequest
import org.eclipse.jetty.websocket.server.ServerUpgradeResponse
import org.eclipse.jetty.websocket.server.WebSocketCreator

/** Which stream of a session a command goes out on. */
enum class Stream { ROOM, THUMBNAIL, COMM }

class SessionServers(private val state: State) {

    /** One open SSE response. Writes are serialised; a failed write drops the client. */
    private inner class SseClient(val sessionId: String, val stream: Stream, val response: Response, val callback: Callback) {
        @Volatile var open = true

        @Synchronized
        fun send(text: String): Boolean {
            if (!open) return false
            return try {
                val done = Callback.Completable()
                response.write(false, ByteBuffer.wrap(text.toByteArray(StandardCharsets.UTF_8)), done)
                done.get(5, TimeUnit.SECONDS)
                true
            } catch (e: Exception) {
                close(e)
                false
            }
        }

        fun close(failure: Throwable? = null) {
            if (!open) return
            open = false
            sseClients.remove(this)
            if (failure == null) callback.succeeded() else callback.failed(failure)
        }
    }

    /** One ROOM WebSocket, opened with a participant token. */
    inner class RoomSocket(val sessionId: String, val userId: String) :
        WsSession.Listener.AbstractAutoDemanding() {
        /** What the client sent, in order (for tests and the start command). */
        val received = CopyOnWriteArrayList<Map<String, Any?>>()
        @Volatile var waitingForRtc = false
        @Volatile var lastPong = 0L

        override fun onWebSocketOpen(session: WsSession) {
            super.onWebSocketOpen(session)
            synchronized(state) { sockets += this }
        }

        override fun onWebSocketText(message: String) {
            val command = try { Json.parse(message)?.map() } catch (e: Exception) { null } ?: return
            received += command
            onClientCommand(this, command)
        }

        override fun onWebSocketClose(statusCode: Int, reason: String?, callback: org.eclipse.jetty.websocket.api.Callback) {
            synchronized(state) { sockets -= this }
            callback.succeed()
        }

        @Synchronized
        fun send(command: Map<String, Any?>) {
            val s = session ?: return
            if (s.isOpen) s.sendText(Json.write(command), org.eclipse.jetty.websocket.api.Callback.NOOP)
        }

        fun close() = session?.close()
    }

    private val sseClients = CopyOnWriteArrayList<SseClient>()
    val sockets = CopyOnWriteArrayList<RoomSocket>()
    private val timer: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "stubserver-session-timer").apply { isDaemon = true }
    }

    init {
        // ping every open socket; a comment line on every SSE stream keeps idle readers from timing out
        timer.scheduleWithFixedDelay({ sockets.forEach { command(it.sessionId, "ping").let(it::send) } },
            state.pingIntervalSeconds, state.pingIntervalSeconds, TimeUnit.SECONDS)
        timer.scheduleWithFixedDelay({ sseClients.forEach { it.send(": keep-alive\n\n") } }, 5, 5, TimeUnit.SECONDS)
    }

    fun stop() {
        timer.shutdownNow()
        sseClients.forEach { it.close() }
        sockets.forEach { it.close() }
    }

    private fun liveSession(sessionId: String): Session {
        val session = state.sessions[sessionId] ?: throw HttpError(404, "sessionNotFound", "no session $sessionId")
        if (session.state != "online") throw HttpError(404, "sessionNotOnline", "session $sessionId is ${session.state}")
        return session
    }

    // region commands

    /**
     * A command with the next timestamp of its session: the app drops chat, thumbnail and reload commands whose
     * whole-second timestamp is not later than the last command it handled, so each command gets a later second.
     */
    fun command(sessionId: String, id: String, vararg fields: Pair<String, Any?>): Map<String, Any?> =
        Json.obj("id" to id, *fields, "timestamp" to nextTimestamp(sessionId))

    private fun nextTimestamp(sessionId: String): Long = synchronized(state) {
        val live = state.sessions[sessionId]?.live ?: return state.nowSeconds()
        maxOf(state.nowSeconds(), live.lastTimestamp + 1).also { live.lastTimestamp = it }
    }

    fun broadcast(sessionId: String, stream: Stream, id: String, vararg fields: Pair<String, Any?>): Map<String, Any?> {
        val command = command(sessionId, id, *fields)
        val frame = "data: ${Json.write(command)}\n\n"
        sseClients.filter { it.sessionId == sessionId && it.stream == stream }.forEach { it.send(frame) }
        return command
    }

    /** The event streams open on a session, e.g. [ROOM, THUMBNAIL, COMM] for one viewer. */
    fun streamsOf(sessionId: String): List<Stream> = sseClients.filter { it.sessionId == sessionId && it.open }.map { it.stream }

    fun socketOf(sessionId: String, userId: String) = sockets.firstOrNull { it.sessionId == sessionId && it.userId == userId }

    fun sendTo(sessionId: String, userId: String, id: String, vararg fields: Pair<String, Any?>): Boolean {
        val socket = socketOf(sessionId, userId) ?: return false
        socket.send(command(sessionId, id, *fields))
        return true
    }

    fun participantJson(session: Session, userId: String): Map<String, Any?> {
        val profile = state.accounts[userId]?.profile
        return Json.obj("id" to userId, "name" to (profile?.name ?: "user$userId"), "icon" to profile?.icon, "tier" to state.tierOf(session, userId))
    }

    fun collaboratorJson(userId: String, collaborationId: Int): Map<String, Any?> {
        val profile = state.accounts[userId]?.profile
        return Json.obj("id" to userId, "name" to (profile?.name ?: "user$userId"), "icon" to profile?.icon, "collaborationId" to collaborationId)
    }

    /** The commands that tell a newly connected stream the present state of the session. */
    private fun snapshot(session: Session, stream: Stream): List<Map<String, Any?>> = synchronized(state) {
        val live = session.live
        // the snapshot shares one timestamp, so a client that connects doesn't push the session's clock far ahead
        val timestamp = nextTimestamp(session.id)
        fun at(id: String, vararg fields: Pair<String, Any?>) = Json.obj("id" to id, *fields, "timestamp" to timestamp)
        when (stream) {
            Stream.ROOM -> listOfNotNull(
                at("startTime", "start" to session.start, "end" to session.end),
                if (session.wagered) at("tier", "thresholds" to live.tierThresholds) else null,
                at("participantList", "list" to live.lane.map { participantJson(session, it) }),
                at("collaboratorList", "list" to live.collaborators.map { (u, c) -> collaboratorJson(u, c) }),
                live.selected?.let { at("select", "userId" to it) },
                live.nextRotation?.let { at("nextRotation", "time" to it) },
                live.information?.let { at("information", "body" to it) },
                at("viewCount", "count" to viewCount(session)),
            )
            Stream.THUMBNAIL -> live.thumbnails.map { (u, data) -> at("thumbnail", "userId" to u, "data" to data) }
            Stream.COMM -> listOf(at("heart", *heartFields(session)))
        }
    }

    private fun heartFields(session: Session): Array<Pair<String, Any?>> {
        val sum = session.live.heartSum
        return arrayOf("sum" to sum, "round" to sum / state.heartRoundSize + 1, "roundCount" to sum % state.heartRoundSize)
    }

    /** Viewers whose player reported to the tracking URL within the last minute. */
    fun viewCount(session: Session): Int = synchronized(state) {
        val since = System.currentTimeMillis() - 60_000
        session.live.watchers.values.count { it >= since }
    }

    // endregion

    // region SSE (R3-R5)

    /** Opens an event stream; the handler's callback stays pending until the client goes or the server stops. */
    fun openStream(ex: Exchange, sessionId: String, stream: Stream) {
        val session = liveSession(sessionId)
        ex.response.status = 200
        ex.response.headers.put(HttpHeader.CONTENT_TYPE, "text/event-stream; charset=utf-8")
        ex.response.headers.put(HttpHeader.CACHE_CONTROL, "no-cache")
        val client = SseClient(sessionId, stream, ex.response, ex.callback)
        ex.request.addFailureListener { client.close(it) }
        if (!client.send(": connected\n\n")) return
        snapshot(session, stream).forEach { client.send("data: ${Json.write(it)}\n\n") }
        sseClients += client
    }

    // endregion

    // region WebSocket (R1)

    /** The ROOM WebSocket: a participant token of the session's owner is needed; a second socket of one user gets 409. */
    val socketCreator = WebSocketCreator { request: ServerUpgradeRequest, response: ServerUpgradeResponse, callback: Callback ->
        val sessionId = request.httpURI.path.substringAfterLast('/')
        try {
            synchronized(state) {
                val session = liveSession(sessionId)
                val token = state.verify(request.headers.get("SUGAR_TOKEN"))
                    ?: throw HttpError(401, "unauthorized", "missing or invalid SUGAR_TOKEN")
                if (token["target"] != session.owner) throw HttpError(403, "notFollowing", "the token is not for this artist")
                val userId = token["userId"]!!
                if (state.accounts[userId]?.banned == true) throw HttpError(423, "banned", "this account is banned")
                if (socketOf(sessionId, userId) != null) throw HttpError(409, "alreadyConnected", "connected on another device")
                request.headers.get("WAGERED_TOKEN")?.let { wagered ->
                    val fields = state.verify(wagered)
                    if (fields == null || fields["investor"] != userId || fields["target"] != session.owner) {
                        throw HttpError(401, "invalidWageredToken", "the WAGERED_TOKEN is not this viewer's for this artist")
                    }
                }
                RoomSocket(sessionId, userId)
            }
        } catch (e: HttpError) {
            val body = Json.write(Json.obj("code" to e.code, "message" to e.message))
            response.status = e.status
            response.headers.put(HttpHeader.CONTENT_TYPE, "application/json")
            response.write(true, ByteBuffer.wrap(body.toByteArray()), callback)
            null
        }
    }

    private fun onClientCommand(socket: RoomSocket, command: Map<String, Any?>) {
        when (command["id"]) {
            "pong" -> socket.lastPong = System.currentTimeMillis()
            "waitAllowRTC" -> socket.waitingForRtc = true
            "join" -> {
                socket.waitingForRtc = false
                answer(socket, command.str("sdpOffer"), null)
            }
            "addReceiveOnlyEndpoint" -> answer(socket, command.str("sdpOffer"), command.str("purpose"))
            // onIceCandidate and anything else: kept in socket.received
        }
    }

    /** Answers an SDP offer: the answer mirrors the offer's media sections; then one host candidate per section. */
    private fun answer(socket: RoomSocket, offer: String?, purpose: String?) {
        offer ?: return
        val answer = Sdp.answer(offer, socket.userId)
        socket.send(command(socket.sessionId, "sdpOfferResponse", "sdpAnswer" to answer.text, "purpose" to purpose))
        answer.mids.forEachIndexed { index, mid ->
            socket.send(command(socket.sessionId, "onIceCandidate", "purpose" to purpose, "candidate" to Json.obj(
                "candidate" to "candidate:${index + 1} 1 udp 2122260223 127.0.0.1 ${40000 + index} typ host generation 0",
                "sdpMid" to mid, "sdpMLineIndex" to index)))
        }
    }

    // endregion

    // region chat, hearts, thumbnails (R2, R6, R7)

    /** R6: the chat goes to every COMM-SSE stream; the `Date` header is the time the app shows. */
    fun chat(ex: Exchange, sessionId: String) {
        val session = liveSession(sessionId)
        val token = state.verify(ex.header("SUGAR_TOKEN")) ?: throw HttpError(401, "unauthorized", "missing or invalid SUGAR_TOKEN")
        if (token["target"] != session.owner) throw HttpError(403, "notFollowing", "the token is not for this artist")
        val body = ex.formField("body")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "emptyChat", "no chat body")
        val now = ZonedDateTime.now(ZoneOffset.UTC)
        val entry = postChat(session, token["userId"]!!, token["userName"] ?: "", body, now.toEpochSecond())
        ex.response.headers.put(HttpHeader.DATE, DateTimeFormatter.RFC_1123_DATE_TIME.withLocale(Locale.ENGLISH).format(now))
        ex.json(entry)
    }

    fun postChat(session: Session, userId: String, userName: String, body: String, time: Long): Map<String, Any?> {
        val entry = Json.obj("id" to "chat${synchronized(state) { state.nextChatId++ }}",
            "user" to Json.obj("id" to userId, "name" to userName), "body" to body, "timestamp" to time)
        broadcast(session.id, Stream.COMM, "chat", "chat" to entry)
        return entry
    }

    /** R7: hearts add up per session; `round` counts from 1 and `roundCount` is the count within the round. */
    fun hearts(ex: Exchange, sessionId: String) {
        val session = liveSession(sessionId)
        val count = ex.formField("count")?.toLongOrNull()?.takeIf { it > 0 } ?: throw HttpError(400, "invalidCount", "count must be positive")
        val fields = synchronized(state) {
            session.live.heartSum += count
            heartFields(session)
        }
        broadcast(sessionId, Stream.COMM, "heart", *fields)
        ex.json(Json.obj(*fields))
    }

    /** R2: the participant's camera still goes to every thumbnail stream, base64-encoded. */
    fun thumbnail(ex: Exchange, sessionId: String) {
        val session = liveSession(sessionId)
        val token = state.verify(ex.header("SUGAR_TOKEN")) ?: throw HttpError(401, "unauthorized", "missing or invalid SUGAR_TOKEN")
        if (token["target"] != session.owner) throw HttpError(403, "notFollowing", "the token is not for this artist")
        val file = ex.multipart()["file"]?.second ?: throw HttpError(400, "noFile", "no file part")
        val userId = token["userId"]!!
        val data = Base64.getEncoder().encodeToString(file)
        synchronized(state) { session.live.thumbnails[userId] = data }
        broadcast(sessionId, Stream.THUMBNAIL, "thumbnail", "userId" to userId, "data" to data)
        ex.success()
    }

    // endregion

    /** A wager moves the investor's tier: the lane entry is sent again, and the investor reloads the wagered status. */
    fun onWagered(investor: String, target: String) {
        val session = synchronized(state) { state.onlineSessionOf(target) } ?: return
        if (investor in session.live.lane) broadcast(session.id, Stream.ROOM, "participant", "participant" to participantJson(session, investor))
        sendTo(session.id, investor, "reloadWageredStatus")
    }
}

/** A small SDP answerer: enough for the app's signalling (and its WebRTC stand-in) to go through offer and answer. */
object Sdp {
    class Answer(val text: String, val mids: List<String>)

    fun answer(offer: String, seed: String): Answer {
        val lines = offer.lines().map { it.trimEnd('\r') }.filter { it.isNotEmpty() }
        val sessionPart = lines.takeWhile { !it.startsWith("m=") }
        val sections = mutableListOf<MutableList<String>>()
        lines.drop(sessionPart.size).forEach { if (it.startsWith("m=")) sections += mutableListOf(it) else sections.last() += it }
        val id = (seed.hashCode().toLong() and 0x7fffffff)
        val ufrag = "stub${id % 10000}"
        val fingerprint = (0 until 32).joinToString(":") { "%02X".format(((id shr (it % 24)) + it * 37) and 0xff) }
        val out = mutableListOf("v=0", "o=- $id 2 IN IP4 127.0.0.1", "s=-", "t=0 0")
        val mids = sections.mapIndexed { index, section -> section.firstOrNull { it.startsWith("a=mid:") }?.substringAfter("a=mid:") ?: index.toString() }
        sessionPart.firstOrNull { it.startsWith("a=group:") }?.let { out += it }
        out += "a=msid-semantic: WMS stub"
        sections.forEachIndexed { index, section ->
            val kind = section[0].removePrefix("m=").substringBefore(' ')
            out += section[0]
            out += "c=IN IP4 127.0.0.1"
            out += "a=ice-ufrag:$ufrag"
            out += "a=ice-pwd:stubpassword${id % 100000}0000000"
            out += "a=fingerprint:sha-256 $fingerprint"
            out += "a=setup:${if (section.any { it == "a=setup:active" }) "passive" else "active"}"
            out += "a=mid:${mids[index]}"
            val direction = when {
                section.contains("a=sendonly") -> "a=recvonly"
                section.contains("a=recvonly") -> "a=sendonly"
                section.contains("a=inactive") -> "a=inactive"
                else -> "a=sendrecv"
            }
            out += direction
            out += section.filter { it.startsWith("a=rtcp-mux") || it.startsWith("a=rtpmap:") || it.startsWith("a=fmtp:") || it.startsWith("a=rtcp-fb:") || it.startsWith("a=extmap:") }
            if (direction != "a=recvonly" && direction != "a=inactive") {
                val ssrc = 1000 + index + id % 100000
                out += "a=ssrc:$ssrc cname:stub$id"
                out += "a=ssrc:$ssrc msid:stub $kind$index"
            }
        }
        return Answer(out.joinToString("\r\n", postfix = "\r\n"), mids)
    }
}
