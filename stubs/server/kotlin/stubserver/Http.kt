// Stand-in for the app's servers (FRONT, PURCHASE, SUBSCRIPTION, ROOM/COMM, HLS, tracking, RSS, speed test):
// the request/response helpers the replacement server's handlers share, on top of Jetty 12's core API.
package stubserver

import com.squareup.moshi.Moshi
import java.io.ByteArrayInputStream
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import org.eclipse.jetty.http.HttpHeader
import org.eclipse.jetty.http.MultiPartConfig
import org.eclipse.jetty.http.MultiPartFormData
import org.eclipse.jetty.io.Content
import org.eclipse.jetty.server.FormFields
import org.eclipse.jetty.server.Request
import org.eclipse.jetty.server.Response
import org.eclipse.jetty.util.Callback

/** JSON as plain maps and lists (Moshi's untyped adapter). Null map values are left out on writing. */
object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    fun parse(text: String): Any? = if (text.isBlank()) null else adapter.fromJson(text)

    fun write(value: Any?): String = adapter.toJson(value)

    /** An object whose null members are omitted, as the app's date, URI and prefecture adapters want. */
    fun obj(vararg members: Pair<String, Any?>): Map<String, Any?> =
        linkedMapOf<String, Any?>().apply { members.forEach { (k, v) -> if (v != null) put(k, v) } }
}

/** An answer other than 2xx: the body is the app's error JSON `{"code", "message"}`. */
class HttpError(val status: Int, val code: String, message: String? = null) : RuntimeException(message ?: code)

/** One request being answered. The handlers read it, then call exactly one of the answer methods. */
class Exchange(val request: Request, val response: Response, val callback: Callback, val path: String) {
    val method: String get() = request.method

    val segments: List<String> = path.trim('/').split('/').filter { it.isNotEmpty() }

    fun header(name: String): String? = request.headers.get(name)

    fun query(name: String): String? = request.httpURI.query
        ?.split('&')
        ?.map { it.split('=', limit = 2) }
        ?.firstOrNull { URLDecoder.decode(it[0], "UTF-8") == name }
        ?.let { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") }

    private var body: ByteArray? = null

    fun bodyBytes(): ByteArray = body ?: Content.Source.asInputStream(request).readAllBytes().also { body = it }

    fun bodyText(): String = String(bodyBytes(), StandardCharsets.UTF_8)

    /** The JSON object of the body (the app's DELETE calls carry one too); an empty body gives an empty map. */
    @Suppress("UNCHECKED_CAST")
    fun bodyJson(): Map<String, Any?> = try {
        (Json.parse(bodyText()) ?: emptyMap<String, Any?>()) as Map<String, Any?>
    } catch (e: Exception) {
        throw HttpError(400, "badRequest", "body is not a JSON object")
    }

    /** Fields of an `application/x-www-form-urlencoded` body. */
    fun formField(name: String): String? = FormFields.getFields(request).getValue(name)

    val isMultipart: Boolean
        get() = header("Content-Type")?.startsWith("multipart/form-data") == true

    /** The parts of a `multipart/form-data` body, by part name: (file name, bytes). */
    fun multipart(): Map<String, Pair<String?, ByteArray>> {
        val contentType = header("Content-Type") ?: throw HttpError(400, "badRequest", "no content type")
        // parts stay in memory (the speed-test upload is 10 MB)
        val config = MultiPartConfig.Builder().location(System.getProperty("java.io.tmpdir"))
            .maxMemoryPartSize(64L shl 20).maxPartSize(64L shl 20).maxSize(64L shl 20).build()
        val parts = MultiPartFormData.getParts(Content.Source.from(ByteArrayInputStream(bodyBytes())), request, contentType, config)
        return parts.associate { part ->
            part.name to (part.fileName to Content.Source.asInputStream(part.contentSource).readAllBytes())
        }
    }

    fun json(value: Any?, status: Int = 200) =
        send(status, "application/json; charset=utf-8", Json.write(value).toByteArray(StandardCharsets.UTF_8))

    fun success() = json(Json.obj("success" to true))

    fun error(e: HttpError) = json(Json.obj("code" to e.code, "message" to (e.message ?: e.code)), e.status)

    fun send(status: Int, contentType: String, bytes: ByteArray) {
        response.status = status
        response.headers.put(HttpHeader.CONTENT_TYPE, contentType)
        response.headers.put(HttpHeader.CONTENT_LENGTH, bytes.size.toLong())
        response.write(true, ByteBuffer.wrap(bytes), callback)
    }
}
