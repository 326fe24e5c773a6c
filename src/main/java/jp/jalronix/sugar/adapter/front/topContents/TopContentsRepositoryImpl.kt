/*
 * Fetches top contents from the front server with an authenticated GET and parses the body through
 * Moshi. Each request sends optional basic auth, the default locale as Accept-Language, and an
 * auth header built from a front token. A PRECONDITION_FAILED server error clears the cache and
 * triggers a single second request; any other failure is thrown.
 */
package jp.jalronix.sugar.adapter.front.topContents

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result
import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.front.AuthenticateFrontAPIUsable
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.buildAuthHeader
import jp.jalronix.sugar.adapter.front.toFrontServerError
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.front.topContents.TopContents
import jp.jalronix.sugar.domain.front.topContents.TopContentsRepository
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import timber.log.Timber
import java.util.Locale

class TopContentsRepositoryImpl(
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?
) :
    TopContentsRepository,
    AuthenticateFrontAPIUsable
{
    // The first request's result is returned unless it fails with PRECONDITION_FAILED; only then
    // is one more request made, and its failure is thrown.
    override suspend fun get(): jp.jalronix.sugar.domain.front.topContents.TopContents {
        val url = "https://${frontServerLocation}/1.0/topContents"
        val adapter = moshi.adapter(TopContentsImpl::class.java)
        // This is read outside the try block, so a failure while getting the token propagates
        // directly and never reaches the retry path.
        val firstToken = frontTokenProvider.frontToken()
        try {
            val request = FuelManager.instance.request(Method.GET, url, emptyList())
                .authenticateOpt(this.basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(firstToken))
                .debugLog(Timber.tag(javaClass.simpleName))
            val response = FirstTopContentsDeserializer(adapter)
            val result: Result<TopContents, FuelError> = request.awaitObjectResult(response)
            when (result) {
                is Result.Success -> return result.value
                is Result.Failure -> {
                    val err = result.error
                    // The mapped error is thrown when toFrontServerError returns one, otherwise
                    // the raw FuelError; only FrontServerError is caught below, so a raw FuelError
                    // never causes a retry.
                    throw toFrontServerError(err) ?: err
                }
            }
        } catch (err: FrontServerError) {
            // Any other category is rethrown; only this one falls through to the retry.
            if (err.category != FrontServerErrorCategory.PRECONDITION_FAILED) {
                throw err
            }
        }

        // Precondition failed: clear the cache and retry once with a fresh token
        cacheCleaner.execute()
        // The provider is asked again after the cache is cleared instead of reusing firstToken.
        val token = frontTokenProvider.frontToken()
        val request = FuelManager.instance.request(Method.GET, url, emptyList())
            .authenticateOpt(this.basicAuth)
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .header(buildAuthHeader(token))
            .debugLog(Timber.tag(javaClass.simpleName))
        val response =
            RetryTopContentsDeserializer(adapter)
        val result: Result<TopContents, FuelError> = request.awaitObjectResult(response)
        return when (result) {
            is Result.Failure -> {
                val err = result.error
                // This uses the same error mapping as the first attempt, but nothing catches it
                // here, so the caller receives it.
                throw toFrontServerError(err) ?: err
            }
            is Result.Success -> result.value
        }

    }
}
