/*
 * Declares what any front server client must supply: the base location, a Moshi instance and
 * optional Basic auth settings. It adds unauthenticated request helpers and the error mapping
 * shared with the authenticated helpers. A request is built with Fuel, awaited on the IO
 * dispatcher and decoded with a Moshi adapter for the reified result type. On failure,
 * toFrontServerError tries to read the body as ErrorResponse and turn the HTTP status into a
 * FrontServerErrorCategory; if that yields nothing, the original FuelError is rethrown.
 */
package jp.jalronix.sugar.adapter.front

import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.FrontServerLocation
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.core.awaitResult
import com.github.kittinunf.fuel.core.extensions.jsonBody
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import timber.log.Timber
import java.io.InputStream
import java.util.Locale

/**
 * front serverに接続するAPIを扱う
 */
interface FrontAPIUsable {
    /**
     * バックエンドサーバーのスキーマや、ドメイン、パスなどの基準となるURLを知らせる
     */
    val frontServerLocation: FrontServerLocation

    /**
     * moshiの利用を知らせる
     */
    val moshi: Moshi

    /**
     * basic認証の仕様を知らせる
     */
    val basicAuth: BasicAuthenticate?
}

/**
 * Returns null instead of throwing when the body is not a usable ErrorResponse. A null from
 * fromJson yields null, and any exception is logged and swallowed, such as one from an empty or
 * malformed body or a missing code or message.
 */
fun FrontAPIUsable.toFrontServerError(error: FuelError): FrontServerError? {
    return try {
        // Kotlin's String(ByteArray) decodes the body as UTF-8.
        val errorResponse = moshi.adapter(ErrorResponse::class.java)
            .fromJson(String(error.response.data))
            ?: return null

        // Any status not listed below, for example 500, falls to UNKNOWN while still keeping the
        // parsed body.
        FrontServerError(
            when (error.response.statusCode) {
                400 -> FrontServerErrorCategory.BAD_REQUEST
                401 -> FrontServerErrorCategory.UNAUTHORIZED
                402 -> FrontServerErrorCategory.REQUIRE_PREMIUM_FOLLOW
                403 -> FrontServerErrorCategory.FORBIDDEN
                404 -> FrontServerErrorCategory.NOT_FOUND
                // Only 409 looks at the body code: {"code":"maxPremiumFollow"} gives
                // MAX_PREMIUM_FOLLOW, and any other code gives CONFLICT.
                409 -> when (errorResponse.code) {
                    "maxPremiumFollow" -> FrontServerErrorCategory.MAX_PREMIUM_FOLLOW
                    else -> FrontServerErrorCategory.CONFLICT
                }
                // The authenticated helpers answer this category by clearing caches and retrying
                // once.
                412 -> FrontServerErrorCategory.PRECONDITION_FAILED
                423 -> FrontServerErrorCategory.BANNED
                503 -> FrontServerErrorCategory.BUSY
                else -> FrontServerErrorCategory.UNKNOWN
            },
            errorResponse
        )
    } catch (e: Exception) {
        Timber.e(e, "failed to parse error response. response=${error.response}")
        null
    }
}

/**
 * Sends no front token, so there is no precondition-failed retry here; only the optional Basic
 * auth and the locale header are added.
 */
suspend inline fun <reified Result: Any> FrontAPIUsable.requestWithoutAuth(
    url: String,
    method: Method,
    fuel: FuelManager = FuelManager.instance
): Result {
    val resultAdapter = moshi.adapter(Result::class.java)
    val request = fuel.request(method, url)
        .authenticateOpt(basicAuth)
        .header("Accept-Language", Locale.getDefault().toLanguageTag())
        .debugLog(Timber.tag(this::class.java.simpleName))
    // Switches to Dispatchers.IO for the network wait and returns the Fuel Result to the caller's
    // context.
    val res = withContext(Dispatchers.IO) {
        request.awaitResult(object : ResponseDeserializable<Result> {
            override fun deserialize(content: String): Result? = resultAdapter.fromJson(content)
            override fun deserialize(inputStream: InputStream): Result? =
                resultAdapter.fromJson(inputStream.source().buffer())
        })
    }

    return when (res) {
        is com.github.kittinunf.result.Result.Success -> res.value
        is com.github.kittinunf.result.Result.Failure -> {
            throw toFrontServerError(res.error) ?: res.error
        }
    }
}

/**
 * Same flow, with a JSON body serialized by a Moshi adapter looked up for the reified Body type.
 */
suspend inline fun <reified Result: Any, reified Body : Any> FrontAPIUsable.requestWithoutAuth(
    url: String,
    method: Method,
    body: Body,
    fuel: FuelManager = FuelManager.instance
): Result {
    val bodyAdapter = moshi.adapter(Body::class.java)
    val resultAdapter = moshi.adapter(Result::class.java)
    val request = fuel.request(method, url)
        .jsonBody(bodyAdapter.toJson(body))
        .authenticateOpt(basicAuth)
        .header("Accept-Language", Locale.getDefault().toLanguageTag())
        .debugLog(Timber.tag(this::class.java.simpleName))
    val res = withContext(Dispatchers.IO) {
        request.awaitResult(object : ResponseDeserializable<Result> {
            override fun deserialize(content: String): Result? = resultAdapter.fromJson(content)
            override fun deserialize(inputStream: InputStream): Result? =
                resultAdapter.fromJson(inputStream.source().buffer())
        })
    }

    return when (res) {
        is com.github.kittinunf.result.Result.Success -> res.value
        is com.github.kittinunf.result.Result.Failure -> {
            throw toFrontServerError(res.error) ?: res.error
        }
    }
}
