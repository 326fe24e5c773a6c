/*
 * Fetches the wagered candy balance for an artist from the purchase server and turns the returned
 * token string into a WageredToken. get sends one GET request with the optional basic auth, the
 * default locale and a front token header. If that fails with a precondition-failed
 * FrontServerError, it runs cacheCleaner, takes another front token and sends the same request
 * once more. Each attempt parses the body with its own deserializer over the same Moshi adapter.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result
import com.squareup.moshi.Moshi
import java.util.Locale
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.PurchaseServerLocation
import jp.jalronix.sugar.adapter.front.AuthenticateFrontAPIUsable
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.buildAuthHeader
import jp.jalronix.sugar.adapter.front.toFrontServerError
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.purchase.candy.WageredCandyRepository
import jp.jalronix.sugar.domain.purchase.candy.WageredToken
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import timber.log.Timber

class WageredCandyRepositoryImpl(
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?,
    val purchaseServerLocation: PurchaseServerLocation
) : WageredCandyRepository, AuthenticateFrontAPIUsable {

    override suspend fun get(userIdOfArtist: UserId): WageredToken? {
        val url = "https://$purchaseServerLocation/1.0/candy/wageredBalance/${userIdOfArtist.rawValue}"
        val method = Method.GET
        val parameters = emptyList<Pair<String, Any?>>()
        val manager = FuelManager.instance
        val adapter = moshi.adapter(WageredTokenResponse::class.java)
        val token = frontTokenProvider.frontToken()
        // The response comes from whichever attempt succeeds: the try block and the catch block
        // each end in a when expression that yields the parsed body or throws.
        val response: WageredTokenResponse = try {
            val request = manager.request(method, url, parameters)
                .authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(token))
                .debugLog(Timber.tag(javaClass.simpleName))
            // A failure that toFrontServerError cannot map is thrown as the raw Fuel error, which
            // the catch below does not handle, so that failure is never retried.
            when (val result = request.awaitObjectResult(WageredTokenResponseDeserializerFirst(adapter))) {
                is Result.Success -> result.value
                is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
            }
        } catch (e: FrontServerError) {
            // On a failed precondition, clear the cache and retry once with a fresh token.
            if (e.category != FrontServerErrorCategory.PRECONDITION_FAILED) {
                throw e
            }
            // The cleaner runs before frontToken is called again, so the retry token is obtained
            // after the clear.
            cacheCleaner.execute()
            val retryToken = frontTokenProvider.frontToken()
            val request = manager.request(method, url, parameters)
                .authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(retryToken))
                .debugLog(Timber.tag(javaClass.simpleName))
            // Failures here are not caught, so each call makes at most one retry.
            when (val result = request.awaitObjectResult(WageredTokenResponseDeserializerSecond(adapter))) {
                is Result.Success -> result.value
                is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
            }
        }
        // Returns null when the token lacks amount, target or investor.
        return WageredTokenImpl.fromToken(response.wageredToken)
    }
}
