/*
 * Deletes the user's account on the front server with an authenticated DELETE request. unregister
 * prepares the URL and the Moshi adapter once, then a nested function sends the request and turns
 * any failure into an exception. A precondition-failed error clears the cache and leads to one
 * retry with a token fetched again. Other errors, and a failed retry, reach the caller.
 */
package jp.jalronix.sugar.adapter.front.account

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result
import com.squareup.moshi.Moshi
import java.io.InputStream
import java.util.Locale
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.front.AuthenticateFrontAPIUsable
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.UnitSuccessResponse
import jp.jalronix.sugar.adapter.front.buildAuthHeader
import jp.jalronix.sugar.adapter.front.toFrontServerError
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.front.account.FrontToken
import jp.jalronix.sugar.domain.front.account.UnregistrationService
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import okio.buffer
import okio.source
import timber.log.Timber

/**
 * Holds the shared front-API settings used to build the request; basicAuth is nullable and is
 * passed to authenticateOpt as is.
 */
class UnregistrationServiceImpl constructor(
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?
) : UnregistrationService, AuthenticateFrontAPIUsable {

    override suspend fun unregister() {
        val url = "https://$frontServerLocation/1.0/accounts"
        val adapter = moshi.adapter(UnitSuccessResponse::class.java)

        suspend fun unregisterInternal(frontToken: FrontToken) {
            // The headers carry the optional basic auth, the default locale as a language tag such
            // as ja-JP, and the front token.
            val unregister = FuelManager.instance.request(Method.DELETE, url, emptyList())
                .authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(frontToken))
                .debugLog(Timber.tag(javaClass.simpleName))
            // Both deserializer overloads, for a string body and for a stream body, parse it with
            // the same Moshi adapter.
            val result = unregister.awaitObjectResult(
                object : ResponseDeserializable<UnitSuccessResponse> {
                    override fun deserialize(content: String): UnitSuccessResponse? = adapter.fromJson(content)
                    override fun deserialize(inputStream: InputStream): UnitSuccessResponse? =
                        adapter.fromJson(inputStream.source().buffer())
                }
            )
            // A failure is thrown as a FrontServerError when toFrontServerError returns one; when
            // it returns null, the original Fuel error is thrown instead.
            when (result) {
                is Result.Success -> result.value
                is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
            }
        }

        // The first attempt uses the token the provider returns at this point.
        val frontToken = frontTokenProvider.frontToken()
        try {
            unregisterInternal(frontToken)
        } catch (ex: FrontServerError) {
            // On a failed precondition, clear the cache and retry once with a fresh token
            if (ex.category == FrontServerErrorCategory.PRECONDITION_FAILED) {
                cacheCleaner.execute() // destroy cache
                // The retry sits outside the try, so any error from it propagates directly to the
                // caller.
                unregisterInternal(frontTokenProvider.frontToken())
            } else {
                // Other error categories are rethrown without clearing the cache.
                throw ex
            }
        }
    }
}
