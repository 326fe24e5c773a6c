/*
 * Sends a candy wager to the purchase server and turns the server's reply into a wagered token.
 * The store method builds the JSON body from the request's target raw value and amount. It sends
 * that body with optional basic auth, the device locale and a front-token header, then reads the
 * reply with Moshi. A failed call is turned into a FrontServerError where possible. Only the
 * precondition-failed category leads to a cache clear, a fresh token and one repeat of the same
 * request; any other error, or a failure on the retry, goes to the caller.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result
import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.PurchaseServerLocation
import jp.jalronix.sugar.adapter.front.AuthenticateFrontAPIUsable
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.buildAuthHeader
import jp.jalronix.sugar.adapter.front.toFrontServerError
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.purchase.candy.WagerRequest
import jp.jalronix.sugar.domain.purchase.candy.WageredCandyBalanceRepository
import jp.jalronix.sugar.domain.purchase.candy.WageredToken
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import okio.buffer
import okio.source
import timber.log.Timber
import java.io.InputStream
import java.util.Locale

/**
 * The four members marked override come from AuthenticateFrontAPIUsable, and toFrontServerError
 * and buildAuthHeader are used with them; purchaseServerLocation is used only to build the wager
 * URL.
 */
class WageredCandyBalanceRepositoryImpl(
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?,
    val purchaseServerLocation: PurchaseServerLocation
) : WageredCandyBalanceRepository,
    AuthenticateFrontAPIUsable {

    override suspend fun store(wagerRequest: WagerRequest): WageredToken {
        val url = "https://$purchaseServerLocation/1.0/candy/wager"
        // Only the target's rawValue and the amount go into the body, so both attempts send the
        // same payload.
        val requestObj = WagerCandyRequest(wagerRequest.target.rawValue, wagerRequest.amount)
        val method = Method.POST
        val params = emptyList<Pair<String, Any>>()
        val manager = FuelManager.instance
        val requestAdapter = moshi.adapter(WagerCandyRequest::class.java)
        val responseAdapter = moshi.adapter(WagerCandyResponse::class.java)
        // Fuel can hand the body over either as a String or as a stream, so both overloads go
        // through the same Moshi adapter.
        val deserializer = object : ResponseDeserializable<WagerCandyResponse> {
            override fun deserialize(content: String) =
                responseAdapter.fromJson(content)

            override fun deserialize(inputStream: InputStream) =
                responseAdapter.fromJson(inputStream.source().buffer())
        }
        val token = frontTokenProvider.frontToken()
        val wagerCandyResponse = try {
            // If toFrontServerError gives null, the raw Fuel error is thrown instead, and the
            // catch below does not handle it.
            val result = manager.request(method, url, params)
                .jsonBody(requestAdapter.toJson(requestObj))
                .authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(token))
                .debugLog(Timber.tag(javaClass.simpleName))
                .awaitObjectResult(deserializer)
            when (result) {
                is Result.Success -> result.value
                is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
            }
        } catch (e: FrontServerError) {
            // A failed precondition means stale cached credentials: clear them and retry once.
            if (e.category != FrontServerErrorCategory.PRECONDITION_FAILED) {
                throw e
            }
            // The cache must be cleared before the token is read again, or the provider could
            // return the same stale token.
            cacheCleaner.execute()
            val newToken = frontTokenProvider.frontToken()
            // This is the one retry; a FrontServerError thrown here is not caught again, so there
            // is no loop.
            val result = manager.request(method, url, params)
                .jsonBody(requestAdapter.toJson(requestObj))
                .authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(newToken))
                .debugLog(Timber.tag(javaClass.simpleName))
                .awaitObjectResult(deserializer)
            when (result) {
                is Result.Success -> result.value
                is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
            }
        }
        // If fromToken yields null, error() throws IllegalStateException, so a successful call
        // either returns a token or fails.
        return WageredTokenImpl.fromToken(wagerCandyResponse.wageredToken)
            ?: error("failed wagered token from token.")
    }
}
