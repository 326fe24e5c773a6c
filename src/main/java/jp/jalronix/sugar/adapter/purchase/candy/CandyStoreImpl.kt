/*
 * Buys a candy menu item by POSTing a JSON request to the purchase server and returns the updated
 * candy balance. Each request carries optional basic auth, the device locale as Accept-Language,
 * and an auth header built from a token from frontTokenProvider. If a failure maps to a
 * FrontServerError of category PRECONDITION_FAILED, cacheCleaner runs, a new token is fetched, and
 * the same request is rebuilt and sent one more time. Other errors, and any failure of that second
 * attempt, propagate to the caller.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.PurchaseServerLocation
import jp.jalronix.sugar.adapter.front.AuthenticateFrontAPIUsable
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.buildAuthHeader
import jp.jalronix.sugar.adapter.front.toFrontServerError
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.purchase.candy.CandyBalance
import jp.jalronix.sugar.domain.purchase.candy.CandyMenu
import jp.jalronix.sugar.domain.purchase.candy.CandyStore
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import timber.log.Timber
import java.util.Locale

class CandyStoreImpl(
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?,
    val purchaseServerLocation: PurchaseServerLocation,
) : CandyStore, AuthenticateFrontAPIUsable {

    /**
     * The result comes from the first attempt, or from the single retry after a precondition
     * failure.
     */
    override suspend fun purchase(menu: CandyMenu): CandyBalance {
        // The host part comes from the string form of purchaseServerLocation, not from
        // frontServerLocation.
        val endpoint = "https://$purchaseServerLocation/1.0/candy/purchase"
        // The domain menu id is converted through CandyMenuIdImpl so that the request body holds
        // the adapter-side id type.
        val body = PurchaseCandyRequest(CandyMenuIdImpl.invoke(menu.id))
        val method = Method.POST
        // This list is empty, so no query parameters are added; both attempts reuse it.
        val params = listOf<Pair<String, Any>>()
        val manager = FuelManager.instance
        // Both adapters are created once and shared by the first attempt and the retry.
        val bodyAdapter = moshi.adapter(PurchaseCandyRequest::class.java)
        val resultAdapter = moshi.adapter(PurchaseCandyBalanceResult::class.java)

        // The token is read before the request is built, so the auth header uses the token current
        // at call time.
        val token = frontTokenProvider.frontToken()
        val request = manager.request(method, endpoint, params)
        val json = bodyAdapter.toJson(body)
        val response = request.jsonBody(json)
            .authenticateOpt(basicAuth)
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .header(buildAuthHeader(token))
            .debugLog(Timber.tag(this.javaClass.simpleName))
        try {
            // On success, the parsed result's updatedCandyBalance is wrapped as the returned
            // balance. On failure, the error is mapped to a FrontServerError, or rethrown
            // unchanged if the mapping gives null.
            return response.awaitObjectResult(PurchaseCandyResponseDeserializer(resultAdapter))
                .fold(
                    {
                        CandyBalanceImpl(it.updatedCandyBalance)
                    },
                    {
                        throw toFrontServerError(it) ?: it
                    }
                )
        } catch (e: FrontServerError) {
            // Only PRECONDITION_FAILED leads to a retry; every other category is rethrown as
            // caught.
            when (e.category) {
                FrontServerErrorCategory.PRECONDITION_FAILED -> {
                    // Clear the cache and retry once with a fresh token.
                    cacheCleaner.execute()

                    // The token is fetched again after the cache is cleared, so the retry does not
                    // reuse the first token.
                    val newToken = frontTokenProvider.frontToken()
                    val newRequest = manager.request(method, endpoint, params)

                    val newResponse = newRequest.jsonBody(bodyAdapter.toJson(body))
                        .authenticateOpt(basicAuth)
                        .header("Accept-Language", Locale.getDefault().toLanguageTag())
                        .header(buildAuthHeader(newToken))
                        .debugLog(Timber.tag(this.javaClass.simpleName))
                    // This call sits outside the try, so a failure here is thrown to the caller
                    // rather than retried again.
                    return newResponse.awaitObjectResult(PurchaseCandyResponseDeserializer2(resultAdapter))
                        .fold(
                            {
                                CandyBalanceImpl(it.updatedCandyBalance)
                            },
                            {
                                throw toFrontServerError(it) ?: it
                            }
                        )
                }
                else -> throw e
            }
        }
    }
}
