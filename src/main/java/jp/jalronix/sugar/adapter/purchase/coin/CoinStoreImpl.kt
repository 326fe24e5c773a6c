/*
 * Posts an in-app coin purchase receipt to the purchase server and turns the JSON reply into a
 * CoinBalance. submissionReceipt builds the URL and body once, then sends them through the local
 * send helper, which attaches basic auth, language and front-token headers. The local handle
 * helper turns the result into a balance or an exception. A FrontServerError in the
 * PRECONDITION_FAILED category triggers one cache clear and one retry. Any other error, or any
 * failure on the retry, propagates to the caller.
 */
package jp.jalronix.sugar.adapter.purchase.coin

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result
import com.squareup.moshi.Moshi
import java.io.InputStream
import java.util.Currency
import java.util.Locale
import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.PurchaseServerLocation
import jp.jalronix.sugar.adapter.front.AuthenticateFrontAPIUsable
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.buildAuthHeader
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.front.account.FrontToken
import jp.jalronix.sugar.domain.purchase.coin.CoinBalance
import jp.jalronix.sugar.domain.purchase.coin.CoinStore
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import jp.jalronix.sugar.adapter.front.toFrontServerError
import okio.buffer
import okio.source
import timber.log.Timber

class CoinStoreImpl(
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?,

    val purchaseServerLocation: PurchaseServerLocation,
    val configuration: Configuration
) : CoinStore, AuthenticateFrontAPIUsable {
    override suspend fun submissionReceipt(
        receipt: String,
        signature: String,
        price: Long,
        currency: Currency
    ): CoinBalance {
        // The query string is added only when clientBuildSymbol is non-null: a symbol of "abc"
        // yields "...android?clientBuildSymbol=abc", and null yields a bare path.
        val clientBuildSymbol = configuration.clientBuildSymbol?.let { "?clientBuildSymbol=$it" } ?: ""
        val path = "https://$purchaseServerLocation/1.0/coin/purchase/android$clientBuildSymbol"
        val method = Method.POST
        val param =
            PurchaseCoinRequest(receipt, signature, price, currency.currencyCode)
        // No form parameters are sent, because the whole payload goes in the JSON body.
        val fuelParam = emptyList<Pair<String, Any>>()
        val fuel = FuelManager.instance
        val requestAdapter = moshi.adapter(PurchaseCoinRequest::class.java)
        val responseAdapter = moshi.adapter(CoinBalanceImpl::class.java)

        // Each call serializes the same param again, so the retry posts an identical body and
        // differs only in the token header.
        suspend fun send(token: FrontToken): Result<CoinBalanceImpl, FuelError> {
            val request = fuel.request(method, path, fuelParam)
                .jsonBody(requestAdapter.toJson(param))
                .authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(token))
                .debugLog(Timber.tag(this::class.java.simpleName))
            // Both deserialize overloads use the same Moshi adapter, so string and stream
            // responses parse the same way.
            val responseDeserializer = object : ResponseDeserializable<CoinBalanceImpl> {
                override fun deserialize(content: String): CoinBalanceImpl? =
                    responseAdapter.fromJson(content)

                override fun deserialize(inputStream: InputStream): CoinBalanceImpl? =
                    responseAdapter.fromJson(inputStream.source().buffer())

            }
            return request.awaitObjectResult(responseDeserializer)
        }

        // On failure the FuelError is converted with toFrontServerError, and the raw FuelError is
        // thrown when that gives null. Only converted errors can reach the retry branch below.
        fun handle(result: Result<CoinBalanceImpl, FuelError>): CoinBalance {
            return when (result) {
                is Result.Success -> result.value
                is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
            }
        }

        // This token is fetched before the first attempt and is not reused by the retry.
        val token = frontTokenProvider.frontToken()
        return try {
            val result = send(token)
            handle(result)

        } catch (error: FrontServerError) {
            // On a failed precondition, clear cached state and retry once with a fresh token
            if (error.category == FrontServerErrorCategory.PRECONDITION_FAILED) {
                // The cache is cleared before frontToken() is called again, so the retry's token
                // is requested after the clearing.
                cacheCleaner.execute()
                frontTokenProvider.frontToken().let { token ->
                    val result = send(token)
                    handle(result)
                }

            } else throw error
        }
    }
}
