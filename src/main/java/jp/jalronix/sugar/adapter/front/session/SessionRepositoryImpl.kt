/*
 * Fetches one session from the front server with Fuel and decodes the JSON with Moshi on the IO
 * dispatcher. The GET request carries optional basic auth, the device locale as Accept-Language,
 * and a header built from the current front token. A failed result is thrown as a FrontServerError
 * when it can be mapped to one; otherwise the raw Fuel error is thrown. Only a PRECONDITION_FAILED
 * error leads to a second attempt, which first clears the cache, then reads a token again and
 * sends the request once more.
 */
package jp.jalronix.sugar.adapter.front.session

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result
import com.squareup.moshi.Moshi
import java.util.Locale
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.front.AuthenticateFrontAPIUsable
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.buildAuthHeader
import jp.jalronix.sugar.adapter.front.toFrontServerError
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.OtherSessionUnderlying
import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.front.session.SessionRepository
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class SessionRepositoryImpl(
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,

    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?
) : SessionRepository, AuthenticateFrontAPIUsable {

    override suspend fun get(sessionId: SessionId): OtherSessionUnderlying {
        val urlPath = "https://$frontServerLocation/1.1/sessions/${sessionId.rawValue}"
        val method = Method.GET
        val params = listOf<Pair<String, Any?>>()
        val fuelManager: FuelManager = FuelManager.instance

        val loader = moshi.adapter<OtherSessionUnderlyingImpl>(OtherSessionUnderlyingImpl::class.java)
        // The token is read outside the try, so a FrontServerError from the provider here skips
        // the retry handler.
        val frontToken = frontTokenProvider.frontToken()
        return try {
            val request = fuelManager
                .request(method, urlPath, params)
                .authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(frontToken))
                .debugLog(Timber.tag(this::class.java.simpleName))
            val result = withContext(Dispatchers.IO) {
                request.awaitObjectResult(GetSessionDeserializable1(adapter = loader))
            }
            when (result) {
                is Result.Success -> result.value
                is Result.Failure -> {
                    val frontServerError = toFrontServerError(result.error)
                    // Throws the mapped FrontServerError so that the catch below can check its
                    // category; an unmapped Fuel error is rethrown as-is and never retried.
                    frontServerError?.run { throw this } ?: throw result.error
                }
            }
        } catch (error: FrontServerError) {
            // On a precondition failure, clear the cache and retry once with a fresh token.
            if (error.category != FrontServerErrorCategory.PRECONDITION_FAILED) {
                throw error
            }
            // The cache is cleared before the token is asked for again, so the retry uses whatever
            // token the provider gives once the cache is gone.
            cacheCleaner.execute()
            val newToken = frontTokenProvider.frontToken()
            val request = fuelManager
                .request(method, urlPath, params)
                .authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(newToken))
                .debugLog(Timber.tag(this::class.java.simpleName))
            // There is only one retry: this call sits inside the catch block, so any error here,
            // even another precondition failure, goes to the caller.
            val result = withContext(Dispatchers.IO) {
                request.awaitObjectResult(GetSessionDeserializable2(adapter = loader))
            }
            when (result) {
                is Result.Success -> result.value
                is Result.Failure -> {
                    val frontServerError = toFrontServerError(result.error)
                    frontServerError?.run { throw this } ?: throw result.error
                }
            }
        }
    }
}
