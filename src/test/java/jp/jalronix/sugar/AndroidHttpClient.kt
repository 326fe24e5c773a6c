package jp.jalronix.sugar

import com.github.kittinunf.fuel.core.Client
import com.github.kittinunf.fuel.core.Headers
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.requests.DefaultBody
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Android's HTTP stack under Fuel. On Android, HttpURLConnection is built on OkHttp and hands back the body of any
 * answer; the JVM's own HttpURLConnection drops the body of a 401 that answers a request whose body it streamed
 * (Fuel streams every request body), so the server's error JSON of a refused follow password would be lost. This
 * client makes Fuel's requests with OkHttp, as Android does; AppDriver installs it.
 */
class AndroidHttpClient : Client {
    private val okHttp = OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build()

    override fun executeRequest(request: Request): Response {
        val options = request.executionOptions
        val client = okHttp.newBuilder()
            .connectTimeout(options.timeoutInMillisecond.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(options.timeoutReadInMillisecond.toLong(), TimeUnit.MILLISECONDS)
            .build()
        val sendsBody = request.method in listOf(Method.POST, Method.PUT, Method.PATCH) || !request.body.isEmpty()
        val call = okhttp3.Request.Builder()
            .url(request.url)
            .method(request.method.value, if (sendsBody) request.body.toByteArray().toRequestBody(null) else null)
            .apply { request.headers.forEach { (name, values) -> values.forEach { addHeader(name, it) } } }
            .build()
        val response = client.newCall(call).execute()
        val body = response.body!!
        return Response(
            url = request.url,
            statusCode = response.code,
            responseMessage = response.message,
            headers = Headers.from(response.headers.names().associateWith { response.headers.values(it) }),
            contentLength = body.contentLength(),
            body = DefaultBody.from({ body.byteStream() }, body.contentLength().takeIf { it >= 0 }?.let { length -> { length } }),
        )
    }

    override suspend fun awaitRequest(request: Request): Response = executeRequest(request)
}
