/*
 * Fetches the current coin balance from the purchase server as a GET request and decodes the JSON
 * body with Moshi into CoinBalanceImpl. Each request carries optional basic auth, the default
 * locale as Accept-Language and a header built from the front token. myBalance sends the request
 * through its local execute and turns the result into a value or exception with unwrap. A
 * PRECONDITION_FAILED front server error makes it run cacheCleaner and retry once with a freshly
 * fetched token; other errors propagate.
 */
package jp.jalronix.sugar.adapter.purchase.coin

import android.content.Context
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result
import com.squareup.moshi.Moshi
import java.io.InputStream
import java.util.Locale
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.PurchaseServerLocation
import jp.jalronix.sugar.adapter.front.AuthenticateFrontAPIUsable
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.buildAuthHeader
import jp.jalronix.sugar.adapter.front.toFrontServerError
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.front.account.FrontToken
import jp.jalronix.sugar.domain.purchase.coin.CoinBalance
import jp.jalronix.sugar.domain.purchase.coin.CoinBalanceRepository
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import okio.buffer
import okio.source
import timber.log.Timber

class CoinBalanceRepositoryImpl(
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?,
    val purchaseServerLocation: PurchaseServerLocation,
    val context: Context
): CoinBalanceRepository, AuthenticateFrontAPIUsable {
    override suspend fun myBalance(): CoinBalance {
        // The host comes from purchaseServerLocation's string form, not frontServerLocation, even
        // though front-server auth is used.
        val url = "https://$purchaseServerLocation/1.0/coin/balance/"
        val method = Method.GET
        val parameters = emptyList<Pair<String, Any?>>()
        val manager = FuelManager.instance
        val adapter = moshi.adapter(CoinBalanceImpl::class.java)

        // A new request is built on every call, so the retry sends the newly fetched token rather
        // than the old header; awaitObjectResult returns failures inside the Result instead of
        // throwing.
        suspend fun execute(token: FrontToken): Result<CoinBalanceImpl, FuelError> {
            val request = manager.request(method, url, parameters)
                .authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(token))
                .debugLog(Timber.tag(this.javaClass.simpleName))

            return request.awaitObjectResult(object : ResponseDeserializable<CoinBalanceImpl> {
                override fun deserialize(content: String): CoinBalanceImpl? = adapter.fromJson(content)
                // Both overloads share one adapter, so string and stream bodies decode the same
                // way.
                override fun deserialize(inputStream: InputStream): CoinBalanceImpl? = adapter.fromJson(inputStream.source().buffer())
            })
        }

        fun unwrap(result: Result<CoinBalanceImpl, FuelError>): CoinBalance = when (result) {
            is Result.Success -> result.value
            is Result.Failure -> throw toFrontServerError(result.error) ?: result.error
        }

        val token = frontTokenProvider.frontToken()
        try {
            return unwrap(execute(token))
        } catch (error: FrontServerError) {
            // Only this category retries, and the second attempt is outside the try, so at most
            // two requests are made.
            if (error.category != FrontServerErrorCategory.PRECONDITION_FAILED) {
                throw error
            }
            // Clear cached state and retry once with a fresh token
            cacheCleaner.execute()
        }

        // Runs only after the cache is cleared; frontToken() is called again to get the token
        // after clearing.
        return unwrap(execute(frontTokenProvider.frontToken()))
    }
}
