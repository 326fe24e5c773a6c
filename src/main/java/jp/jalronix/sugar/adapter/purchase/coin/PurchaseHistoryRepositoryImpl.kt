/*
 * Fetches the coin purchase history from the purchase server with a single GET. The request
 * carries optional basic auth, an Accept-Language header from the default locale, and an auth
 * header built from the front token. The request runs on the IO dispatcher. If a failure maps to a
 * FrontServerError in the PRECONDITION_FAILED category, the cache is cleared and the request is
 * retried once with a newly fetched token. Every other error propagates to the caller.
 */
package jp.jalronix.sugar.adapter.purchase.coin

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
import jp.jalronix.sugar.domain.purchase.coin.PurchaseHistory
import jp.jalronix.sugar.domain.purchase.coin.PurchaseHistoryRepository
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * purchaseServerLocation is the only non-overridden property, and it alone chooses the host that
 * get() calls.
 */
class PurchaseHistoryRepositoryImpl(
    override val frontTokenProvider : FrontTokenProvider,
    override var cacheCleaner : CacheCleaner,
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth : BasicAuthenticate?,
    val purchaseServerLocation : PurchaseServerLocation
) : PurchaseHistoryRepository, AuthenticateFrontAPIUsable{

    override suspend fun get(): PurchaseHistory {
        val path = "/coin/purchaseHistory"
        val url = "https://${purchaseServerLocation}/1.0${path}"
        val method = Method.GET
        // An empty list means the GET carries no query parameters.
        val params: List<Pair<String, Any?>> = listOf()

        val manager = FuelManager.instance
        // One adapter serves both the first attempt and the retry.
        val adapter = moshi.adapter<PurchaseHistoryImpl>(PurchaseHistoryImpl::class.java)
        // This call sits outside the try, so any error from fetching the token skips the
        // cache-clearing retry.
        val token = frontTokenProvider.frontToken()
        try {
            val request = manager
                .request(method, url, params)
                .authenticateOpt(basicAuth)
                .header(
                    "Accept-Language",
                    Locale.getDefault().toLanguageTag()
                )
                .header(buildAuthHeader(token))
                .debugLog(Timber.tag(javaClass.simpleName))
            val deserializer = PurchaseHistoryDeserializer(adapter)
            // The blocking network call and decoding run off the caller's dispatcher.
            val res = withContext(Dispatchers.IO) {
                request.awaitObjectResult(deserializer)
            }
            return when (res) {
                is Result.Success -> {
                    val value = res.get()
                    value
                }
                is Result.Failure -> {
                    // A recognised error is rethrown as FrontServerError so the catch below can
                    // inspect its category; anything else is thrown as the raw error.
                    throw toFrontServerError(res.error) ?: res.error
                }
            }
        } catch (e: FrontServerError) {
            // Only PRECONDITION_FAILED falls through to the retry after clearing the cache; every
            // other category is rethrown unchanged.
            when (e.category) {
                FrontServerErrorCategory.PRECONDITION_FAILED -> {
                    cacheCleaner.execute()
                }
                else -> throw e
            }
        }
        // Retry once with a fresh token after the cache has been cleared
        val retryToken = frontTokenProvider.frontToken()
        // This rebuilds the same request, but with the token fetched after the cache was cleared.
        val retryRequest = manager
            .request(method, url, params)
            .authenticateOpt(basicAuth)
            .header(
                "Accept-Language",
                Locale.getDefault().toLanguageTag()
            )
            .header(buildAuthHeader(retryToken))
            .debugLog(Timber.tag(javaClass.simpleName))
        // The retry deserializer decodes the response the same way as the first one.
        val retryDeserializer = PurchaseHistoryRetryDeserializer(adapter)
        val res = withContext(Dispatchers.IO) {
            retryRequest.awaitObjectResult(retryDeserializer)
        }
        return when (res) {
            is Result.Success -> {
                val value = res.get()
                value
            }
            is Result.Failure -> {
                // Errors from the retry are not caught, so a second PRECONDITION_FAILED reaches
                // the caller without another attempt.
                throw toFrontServerError(res.error) ?: res.error
            }
        }
    }
}
