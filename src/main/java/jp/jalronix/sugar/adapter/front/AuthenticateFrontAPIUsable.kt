/*
 * Adds authenticated JSON calls to the front server on top of FrontAPIUsable. Each public request
 * function fetches a front token and hands it to a matching executeRequest overload, which builds
 * the Fuel request, sends it, decodes the reply with Moshi and maps failures to FrontServerError
 * where the error body can be parsed. Three shapes exist: no body, a JSON body, and a multipart
 * POST upload. On a precondition-failed error the wrapper runs cacheCleaner, asks the token
 * provider again and resends exactly once; any failure of that second attempt goes to the caller.
 */
package jp.jalronix.sugar.adapter.front

import jp.jalronix.sugar.application.front.CacheCleaner
import com.github.kittinunf.fuel.core.DataPart
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result as FuelResult
import com.squareup.moshi.JsonAdapter
import java.io.InputStream
import java.util.Locale
import jp.jalronix.sugar.domain.front.account.FrontToken
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import okio.buffer
import okio.source
import timber.log.Timber

/**
 * front serverに接続するAPIを扱う
 */
interface AuthenticateFrontAPIUsable : FrontAPIUsable {

    /**
     * Source of the X-Sugar-Token value; each request wrapper calls its frontToken() before
     * sending and again after a precondition-failed reply.
     */
    val frontTokenProvider: FrontTokenProvider

    /**
     * キャッシュ削除のフック
     */
    var cacheCleaner: CacheCleaner
}

/**
 * Header that carries the front token on every authenticated request built in this file.
 */
fun buildAuthHeader(token: FrontToken): Pair<String, Any> = Pair("X-Sugar-Token", token.token)

suspend inline fun <reified Result : Any> AuthenticateFrontAPIUsable.executeRequest(
    fuel: FuelManager,
    method: Method,
    url: String,
    parameters: List<Pair<String, Any?>>,
    frontToken: FrontToken,
    adapter: JsonAdapter<Result>
): Result {
    // Header order: optional Basic auth, then the device locale as Accept-Language (for example
    // "ja-JP"), then the token; debugLog tags its output with the implementing class name.
    val result = fuel
        .request(method, url, parameters)
        .authenticateOpt(basicAuth)
        .header("Accept-Language", Locale.getDefault().toLanguageTag())
        .header(buildAuthHeader(frontToken))
        .debugLog(Timber.tag(this::class.java.simpleName))
        .awaitObjectResult(object : ResponseDeserializable<Result> {
            // Both deserialize forms are overridden, so whichever one Fuel invokes decodes with
            // the same adapter.
            override fun deserialize(content: String): Result? = adapter.fromJson(content)
            override fun deserialize(inputStream: InputStream): Result? =
                adapter.fromJson(inputStream.source().buffer())
        })
    // Only errors whose body parses as ErrorResponse become FrontServerError; otherwise the raw
    // FuelError is thrown, which the request wrappers do not catch, so such failures are never
    // retried.
    return when (result) {
        is FuelResult.Success -> result.value
        is FuelResult.Failure -> throw toFrontServerError(result.error) ?: result.error
    }
}

/**
 * サーバー通信 の下処理を行うのみ
 */
suspend inline fun <reified Result : Any> AuthenticateFrontAPIUsable.request(
    url: String,
    method: Method,
    parameters: List<Pair<String, Any?>> = emptyList(),
    fuel: FuelManager = FuelManager.instance,
    resultAdapter: JsonAdapter<Result> = this.moshi.adapter(Result::class.java)
): Result {
    // Fetched outside the try, so a failure to obtain the token itself propagates without going
    // through the retry path.
    val token = frontTokenProvider.frontToken()
    return try {
        executeRequest<Result>(
            fuel = fuel,
            method = method,
            url = url,
            parameters = parameters,
            frontToken = token,
            adapter = resultAdapter
        )
    } catch (e: FrontServerError) {
        when (e.category) {
            // キャッシュを消してトークンを取り直し、一度だけ再送する
            FrontServerErrorCategory.PRECONDITION_FAILED -> {
                // The retry only gets a different token if this cleanup empties the token cache,
                // because frontToken() returns the cached token whenever one is present.
                cacheCleaner.execute()
                val newToken = frontTokenProvider.frontToken()
                // Not wrapped in a try: a second precondition failure is thrown as is, which
                // limits the retry to one attempt.
                return executeRequest<Result>(
                    fuel = fuel,
                    method = method,
                    url = url,
                    parameters = parameters,
                    frontToken = newToken,
                    adapter = resultAdapter
                )
            }
            else -> throw e
        }
    }
}

/**
 * Same as the body-less overload, but serializes body with bodyAdapter into a JSON request body
 * before the auth and headers are added.
 */
suspend inline fun <Body : Any, reified Result : Any> AuthenticateFrontAPIUsable.executeRequest(
    fuel: FuelManager,
    method: Method,
    url: String,
    parameters: List<Pair<String, Any?>>,
    bodyAdapter: JsonAdapter<Body>,
    body: Body,
    frontToken: FrontToken,
    adapter: JsonAdapter<Result>
): Result {
    val result = fuel
        .request(method, url, parameters)
        .jsonBody(bodyAdapter.toJson(body))
        .authenticateOpt(basicAuth)
        .header("Accept-Language", Locale.getDefault().toLanguageTag())
        .header(buildAuthHeader(frontToken))
        .debugLog(Timber.tag(this::class.java.simpleName))
        .awaitObjectResult(object : ResponseDeserializable<Result> {
            override fun deserialize(content: String): Result? = adapter.fromJson(content)
            override fun deserialize(inputStream: InputStream): Result? =
                adapter.fromJson(inputStream.source().buffer())
        })
    return when (result) {
        is FuelResult.Success -> result.value
        is FuelResult.Failure -> throw toFrontServerError(result.error) ?: result.error
    }
}

/**
 * Both type parameters are reified so the default adapters can be looked up from this Moshi
 * instance at the call site.
 */
suspend inline fun <reified Result : Any, reified Body : Any> AuthenticateFrontAPIUsable.request(
    url: String,
    method: Method,
    body: Body,
    parameters: List<Pair<String, Any?>> = emptyList(),
    fuel: FuelManager = FuelManager.instance,
    bodyAdapter: JsonAdapter<Body> = this.moshi.adapter(Body::class.java),
    resultAdapter: JsonAdapter<Result> = this.moshi.adapter(Result::class.java)
): Result {
    val token = frontTokenProvider.frontToken()
    return try {
        executeRequest<Body, Result>(
            fuel = fuel,
            method = method,
            url = url,
            parameters = parameters,
            body = body,
            bodyAdapter = bodyAdapter,
            frontToken = token,
            adapter = resultAdapter,
        )
    } catch (e: FrontServerError) {
        when (e.category) {
            // キャッシュを消してトークンを取り直し、一度だけ再送する
            FrontServerErrorCategory.PRECONDITION_FAILED -> {
                cacheCleaner.execute()
                val newToken = frontTokenProvider.frontToken()
                return executeRequest<Body, Result>(
                    fuel = fuel,
                    method = method,
                    url = url,
                    parameters = parameters,
                    body = body,
                    bodyAdapter = bodyAdapter,
                    frontToken = newToken,
                    adapter = resultAdapter,
                )
            }
            else -> throw e
        }
    }
}

/**
 * Multipart overload: it always POSTs through Fuel's upload, sending the parameters alongside the
 * data parts.
 */
suspend inline fun <reified Result : Any> AuthenticateFrontAPIUsable.executeRequest(
    fuel: FuelManager,
    url: String,
    parameters: List<Pair<String, Any?>>,
    dataParts: Iterable<DataPart>,
    frontToken: FrontToken,
    adapter: JsonAdapter<Result>
): Result {
    // The Iterable is turned into an array to fit the vararg add.
    val result = fuel
        .upload(url, Method.POST, parameters)
        .add(*dataParts.iterator().asSequence().toList().toTypedArray())
        .authenticateOpt(basicAuth)
        .header("Accept-Language", Locale.getDefault().toLanguageTag())
        .header(buildAuthHeader(frontToken))
        .debugLog(Timber.tag(this::class.java.simpleName))
        .awaitObjectResult(object : ResponseDeserializable<Result> {
            override fun deserialize(content: String): Result? = adapter.fromJson(content)
            override fun deserialize(inputStream: InputStream): Result? =
                adapter.fromJson(inputStream.source().buffer())
        })
    return when (result) {
        is FuelResult.Success -> result.value
        is FuelResult.Failure -> throw toFrontServerError(result.error) ?: result.error
    }
}

/**
 * マルチパートで通信する
 */
suspend inline fun <reified Result : Any> AuthenticateFrontAPIUsable.requestMultipart(
    url: String,
    dataParts: Iterable<DataPart> = emptyList(),
    parameters: List<Pair<String, Any?>> = emptyList(),
    fuel: FuelManager = FuelManager.instance,
    resultAdapter: JsonAdapter<Result> = this.moshi.adapter(Result::class.java)
): Result {
    val token = frontTokenProvider.frontToken()
    return try {
        executeRequest<Result>(
            fuel = fuel,
            dataParts = dataParts,
            parameters = parameters,
            url = url,
            frontToken = token,
            adapter = resultAdapter
        )
    } catch (e: FrontServerError) {
        when (e.category) {
            // キャッシュを消してトークンを取り直し、一度だけ再送する
            FrontServerErrorCategory.PRECONDITION_FAILED -> {
                cacheCleaner.execute()
                val newToken = frontTokenProvider.frontToken()
                return executeRequest<Result>(
                    fuel = fuel,
                    dataParts = dataParts,
                    parameters = parameters,
                    url = url,
                    frontToken = newToken,
                    adapter = resultAdapter
                )
            }
            else -> throw e
        }
    }
}
