// Stand-in for the app's media and side servers: HLS playlists and segments of each live session (/hls), remote
// images (/images, solid-colour PNGs drawn here, and uploaded icons), the announcements RSS feed (/rss), watch
// tracking (/tracking) and the speed-test host (/test/download, /test/upload).
package stubserver

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.zip.CRC32
import java.util.zip.Deflater

class Media(private val state: State) {

    // region HLS

    /** Segments are this long; the live window lists the last three. */
    private val segmentSeconds = 2L

    /**
     * `/hls/{id}/playlist.m3u8` (multivariant), `/hls/{id}/{id}_{source|middle|low|cmaf}/chunklist.m3u8` and
     * `/hls/{id}/{id}_{variant}/segment_{n}.ts`. Only online sessions are served; the window moves with the clock.
     */
    fun hls(ex: Exchange, path: List<String>) {
        val sessionId = path.firstOrNull() ?: throw HttpError(404, "notFound", "no session")
        val session = synchronized(state) { state.sessions[sessionId] }
        if (session == null || session.state != "online") throw HttpError(404, "sessionNotOnline", "no live stream for $sessionId")
        val variants = listOf("source" to 2_500_000, "middle" to 1_000_000, "low" to 400_000)
        when {
            path.size == 2 && path[1] == "playlist.m3u8" -> ex.send(200, "application/vnd.apple.mpegurl", buildString {
                append("#EXTM3U\n#EXT-X-VERSION:3\n")
                variants.forEach { (name, bandwidth) ->
                    append("#EXT-X-STREAM-INF:BANDWIDTH=$bandwidth,CODECS=\"avc1.42e01e,mp4a.40.2\"\n")
                    append("${sessionId}_$name/chunklist.m3u8\n")
                }
            }.toByteArray())
            path.size == 3 && path[2] == "chunklist.m3u8" && variantOf(sessionId, path[1]) != null -> {
                val newest = (state.nowSeconds() - session.start).coerceAtLeast(segmentSeconds * 3) / segmentSeconds
                val first = newest - 2
                ex.send(200, "application/vnd.apple.mpegurl", buildString {
                    append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$segmentSeconds\n#EXT-X-MEDIA-SEQUENCE:$first\n")
                    (first..newest).forEach { append("#EXTINF:$segmentSeconds.000,\nsegment_$it.ts\n") }
                }.toByteArray())
            }
            path.size == 3 && variantOf(sessionId, path[1]) != null && path[2].matches(Regex("""segment_\d+\.ts""")) ->
                ex.send(200, "video/mp2t", TransportStream.segment(path[2].filter { it.isDigit() }.toLong()))
            else -> throw HttpError(404, "notFound", "no such HLS file")
        }
    }

    private fun variantOf(sessionId: String, folder: String) =
        folder.removePrefix("${sessionId}_").takeIf { folder.startsWith("${sessionId}_") && it in setOf("source", "middle", "low", "cmaf") }

    // endregion

    /** `/images/...png`: a solid square whose colour comes from the path; uploaded icons come back as they were sent. */
    fun image(ex: Exchange, path: List<String>) {
        val key = path.joinToString("/")
        synchronized(state) { state.uploads[key] }?.let { return ex.send(200, "image/jpeg", it) }
        if (!key.endsWith(".png")) throw HttpError(404, "notFound", "no image $key")
        val hash = key.hashCode()
        ex.send(200, "image/png", Png.solid(64, 64, 0x40 + (hash and 0x7f), 0x40 + (hash shr 8 and 0x7f), 0x40 + (hash shr 16 and 0x7f)))
    }

    /** The announcements as RSS 2.0, newest first. */
    fun rss(ex: Exchange) {
        val entries = synchronized(state) { state.announcements.sortedByDescending { it.published } }
        val date = DateTimeFormatter.RFC_1123_DATE_TIME.withLocale(Locale.ENGLISH)
        fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        val xml = buildString {
            append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>")
            append("<title>Announcements</title><link>${state.baseUrl}/announcements</link><description>News</description>")
            entries.forEach { a ->
                append("<item><guid isPermaLink=\"false\">${esc(a.guid)}</guid><title>${esc(a.title)}</title>")
                append("<link>${esc(a.link)}</link><pubDate>${date.format(Instant.ofEpochSecond(a.published).atOffset(ZoneOffset.UTC))}</pubDate></item>")
            }
            append("</channel></rss>\n")
        }
        ex.send(200, "application/rss+xml; charset=utf-8", xml.toByteArray())
    }

    /** The article and announcement pages the top contents and the feed link to: a title and a line of text. */
    fun page(ex: Exchange, path: String) {
        val url = state.baseUrl + path
        val title = synchronized(state) {
            state.announcements.firstOrNull { it.link == url }?.title ?: state.articles.firstOrNull { it.second == url }?.let { "Article ${it.first}" }
        } ?: throw HttpError(404, "notFound", "no page $path")
        ex.send(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>$title</title></head><body><h1>$title</h1></body></html>".toByteArray())
    }

    /** `/tracking/{sessionId}` with SUGAR_TOKEN (a participant or a front token): the viewer counts as watching. */
    fun tracking(ex: Exchange, sessionId: String) {
        val token = state.verify(ex.header("SUGAR_TOKEN")) ?: throw HttpError(401, "unauthorized", "missing or invalid SUGAR_TOKEN")
        val userId = token["userId"] ?: throw HttpError(401, "unauthorized", "no user in the token")
        synchronized(state) {
            val session = state.sessions[sessionId] ?: throw HttpError(404, "sessionNotFound", "no session $sessionId")
            session.live.watchers[userId] = System.currentTimeMillis()
        }
        ex.success()
    }

    /** `/test/download`: `?bytes=` (or the seed's size) bytes with a Content-Length. */
    fun download(ex: Exchange) {
        val size = ex.query("bytes")?.toIntOrNull()?.coerceIn(1, 50_000_000) ?: state.downloadTestBytes
        ex.send(200, "application/octet-stream", ByteArray(size) { (it * 31).toByte() })
    }

    /** `/test/upload`: reads the multipart upload and tells how much arrived. */
    fun upload(ex: Exchange) {
        val received = if (ex.isMultipart) ex.multipart().values.sumOf { it.second.size.toLong() } else ex.bodyBytes().size.toLong()
        ex.json(Json.obj("received" to received))
    }
}

/** Solid-colour PNG images. */
object Png {
    fun solid(width: Int, height: Int, r: Int, g: Int, b: Int): ByteArray {
        val raw = ByteArrayOutputStream()
        repeat(height) {
            raw.write(0) // filter: none
            repeat(width) { raw.write(r); raw.write(g); raw.write(b) }
        }
        val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val compressed = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer))
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 0x0d, 0x0a, 0x1a, 0x0a))
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(8).put(2).put(0).put(0).put(0).array())
        chunk(out, "IDAT", compressed.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        out.write(ByteBuffer.allocate(4).putInt(data.size).array())
        val typed = type.toByteArray() + data
        out.write(typed)
        out.write(ByteBuffer.allocate(4).putInt(CRC32().apply { update(typed) }.value.toInt()).array())
    }
}

/** Tiny MPEG transport-stream segments: a PAT, a PMT naming one H.264 stream, and null packets carrying the number. */
object TransportStream {
    fun segment(sequence: Long): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(psi(0x0000, 0x00, byteArrayOf(0x00, 0x01, 0xc1.toByte(), 0x00, 0x00, 0x00, 0x01, 0xf0.toByte(), 0x00)))
        out.write(psi(0x1000, 0x02, byteArrayOf(0x00, 0x01, 0xc1.toByte(), 0x00, 0x00, 0xe1.toByte(), 0x00, 0xf0.toByte(), 0x00,
            0x1b, 0xe1.toByte(), 0x00, 0xf0.toByte(), 0x00)))
        repeat(4) {
            val packet = ByteArray(188) { 0xff.toByte() }
            packet[0] = 0x47; packet[1] = 0x1f; packet[2] = 0xff.toByte(); packet[3] = 0x10
            ByteBuffer.wrap(packet, 4, 8).putLong(sequence)
            out.write(packet)
        }
        return out.toByteArray()
    }

    /** One packet holding one PSI section (table id, then the section body after the length), with its CRC-32/MPEG-2. */
    private fun psi(pid: Int, tableId: Int, body: ByteArray): ByteArray {
        val section = ByteArrayOutputStream()
        section.write(tableId)
        val length = body.size + 4
        section.write(0xb0 or (length shr 8 and 0x0f))
        section.write(length and 0xff)
        section.write(body)
        val crc = crc32Mpeg2(section.toByteArray())
        section.write(ByteBuffer.allocate(4).putInt(crc).array())
        val packet = ByteArray(188) { 0xff.toByte() }
        packet[0] = 0x47
        packet[1] = (0x40 or (pid shr 8 and 0x1f)).toByte()
        packet[2] = (pid and 0xff).toByte()
        packet[3] = 0x10
        packet[4] = 0x00 // pointer field
        section.toByteArray().copyInto(packet, 5)
        return packet
    }

    private fun crc32Mpeg2(data: ByteArray): Int {
        var crc = -1
        for (b in data) {
            crc = crc xor ((b.toInt() and 0xff) shl 24)
            repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04c11db7 else crc shl 1 }
        }
        return crc
    }
}
