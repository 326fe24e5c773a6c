/*
 * Registers and unregisters this device's notification token with the front server by sending it
 * as JSON to a single endpoint, with POST to store it and DELETE to remove it. Both public
 * operations pass the wrapped token to sendWithRetry, which prepares Moshi adapters, gets a front
 * token and calls sendRequest. If the server answers with a precondition-failed error, the cache
 * is cleared and the request is sent once more with a newly fetched front token. sendRequest
 * returns on success and throws on any failure.
 */
package jp.jalronix.sugar.adapter.front.notification

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.front.AuthenticateFrontAPIUsable
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.UnitSuccessResponse
import jp.jalronix.sugar.adapter.front.buildAuthHeader
import jp.jalronix.sugar.adapter.front.toFrontServerError
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.front.account.FrontToken
import jp.jalronix.sugar.domain.front.notification.DeviceToken
import jp.jalronix.sugar.domain.front.notification.DeviceTokenRepository
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import okio.buffer
import okio.source
import timber.log.Timber
import java.io.InputStream
import java.util.Locale

class DeviceTokenRepositoryImpl(override val frontTokenProvider: FrontTokenProvider,
                                override var cacheCleaner: CacheCleaner,
                                override val moshi: Moshi,
                                override val frontServerLocation: FrontServerLocation,
                                override val basicAuth: BasicAuthenticate?) : DeviceTokenRepository, AuthenticateFrontAPIUsable {

    /**
     * Built once, when the object is constructed, from the string form of frontServerLocation, so
     * later changes to the location do not affect it.
     */
    val url = "https://$frontServerLocation/1.0/notificationToken"

    override suspend fun store(token: DeviceToken) {
        val request = DeviceTokenRegistrationRequest(token.token)
        sendWithRetry(request, Method.POST)
    }

    override suspend fun delete(token: DeviceToken) {
        val request = DeviceTokenRegistrationRequest(token.token)
        sendWithRetry(request, Method.DELETE)
    }

    private suspend inline fun sendWithRetry(request: DeviceTokenRegistrationRequest,
                                             method: Method) {
        // The adapters are created once per call and reused for the retry.
        val requestAdapter = moshi.adapter(DeviceTokenRegistrationRequest::class.java)
        val responseAdapter = moshi.adapter(UnitSuccessResponse::class.java)
        val frontToken = frontTokenProvider.frontToken()
        try {
            sendRequest(request, method, frontToken, requestAdapter, responseAdapter)
        } catch (e : FrontServerError) {
            // Only PRECONDITION_FAILED triggers a retry, and there is at most one; an error from
            // the second attempt is not caught and reaches the caller.
            if (e.category != FrontServerErrorCategory.PRECONDITION_FAILED) {
                throw e
            } else {
                // キャッシュを消去し、トークンを取り直して再送する
                cacheCleaner.execute()
                // The token is fetched again only after cacheCleaner.execute() has run, so the
                // retry uses whatever the provider returns once the cache is cleared rather than
                // the token that was rejected.
                sendRequest(request, method, frontTokenProvider.frontToken(), requestAdapter, responseAdapter)
            }
        }
    }

    private suspend inline fun sendRequest(request: DeviceTokenRegistrationRequest,
                                           method: Method,
                                           frontToken: FrontToken,
                                           requestAdapter: JsonAdapter<DeviceTokenRegistrationRequest>,
                                           responseAdapter: JsonAdapter<UnitSuccessResponse>) {
        val body = requestAdapter.toJson(request)
        // The request has no query parameters; it carries optional basic auth, the default
        // locale's language tag (for example "ja-JP") and an auth header built from the front
        // token.
        val result = FuelManager.instance.request(method, url, emptyList())
                .jsonBody(body)
                .authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(frontToken))
                .debugLog(Timber.tag(this::class.java.simpleName))
                .awaitObjectResult(object : ResponseDeserializable<UnitSuccessResponse> {
                    override fun deserialize(content: String): UnitSuccessResponse? {
                        return responseAdapter.fromJson(content)
                    }

                    // The raw stream is wrapped in a buffered okio source so that Moshi can read
                    // it directly.
                    override fun deserialize(inputStream: InputStream): UnitSuccessResponse? {
                        return responseAdapter.fromJson(inputStream.source().buffer())
                    }
                })
        when (result) {
            is Result.Success -> return
            is Result.Failure -> {
                // The deserialized success body is ignored. If toFrontServerError returns null,
                // the original Fuel error is thrown unchanged.
                throw toFrontServerError(result.error) ?: result.error
            }
        }
    }
}
