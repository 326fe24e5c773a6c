/*
 * Fetches the user's candy balance from the purchase server with an HTTP GET and decodes the JSON
 * body with Moshi into CandyBalanceImpl. Each request carries a front token header, the default
 * locale as Accept-Language and, when basicAuth is set, basic authentication. Fuel failures are
 * turned into FrontServerError where a mapping exists. A precondition-failed error clears caches
 * through cacheCleaner, fetches a new token and sends the request a second time.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import android.content.Context
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.ResponseDeserializable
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
import jp.jalronix.sugar.domain.purchase.candy.CandyBalance
import jp.jalronix.sugar.domain.purchase.candy.CandyBalanceRepository
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import okio.buffer
import okio.source
import timber.log.Timber

/**
 * Fulfils the domain repository using the front-API members (token provider, cache cleaner, Moshi,
 * locations, basic auth) that AuthenticateFrontAPIUsable requires.
 */
class CandyBalanceRepositoryImpl(
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?,
    val purchaseServerLocation: PurchaseServerLocation,
    val context: Context
) : CandyBalanceRepository, AuthenticateFrontAPIUsable {

    /**
     * Returns the decoded balance or throws. At most two requests are made, because a failure
     * inside the catch block is not caught again.
     */
    override suspend fun myBalance(): CandyBalance {
        // The purchase server location is put into the URL through its string form.
        val path = "https://${purchaseServerLocation}/1.0/candy/balance/"
        val method = Method.GET
        val parameter = listOf<Pair<String, Any?>>()
        val manager = FuelManager.instance
        val adapter = moshi.adapter(CandyBalanceImpl::class.java)
        // Declared var because the retry path swaps in a token fetched after the caches are
        // cleared.
        var token = frontTokenProvider.frontToken()
        return try {
            val request = manager.request(method, path, parameter).authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(token)).debugLog(Timber.tag(javaClass.simpleName))
            // Supplies both the string and stream forms of deserialization so Fuel can use either,
            // and both decode through the same Moshi adapter.
            val deserializable = object : ResponseDeserializable<CandyBalanceImpl> {
                override fun deserialize(content: String): CandyBalanceImpl? =
                    adapter.fromJson(content)

                override fun deserialize(inputStream: InputStream): CandyBalanceImpl? =
                    adapter.fromJson(inputStream.source().buffer())
            }
            val result = request.awaitObjectResult(deserializable)
            when (result) {
                is Result.Success -> {
                    result.value
                }
                is Result.Failure -> {
                    val error = result.error
                    // When no FrontServerError mapping exists, the raw Fuel error is thrown
                    // instead. The catch below only handles FrontServerError, so that error is not
                    // retried.
                    throw toFrontServerError(error) ?: error
                }
            }
        } catch (e: FrontServerError) {
            // Only the PRECONDITION_FAILED category leads to a retry. Every other category is
            // rethrown unchanged.
            if (e.category != FrontServerErrorCategory.PRECONDITION_FAILED) {
                throw e
            }
            // Clear caches and retry once with a fresh token
            cacheCleaner.execute()
            // Fetched after the cache is cleared so the retry does not reuse the rejected token.
            token = frontTokenProvider.frontToken()

            val request = manager.request(method, path, parameter).authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(token)).debugLog(Timber.tag(javaClass.simpleName))
            val deserializable = object : ResponseDeserializable<CandyBalanceImpl> {
                override fun deserialize(content: String): CandyBalanceImpl? =
                    adapter.fromJson(content)

                override fun deserialize(inputStream: InputStream): CandyBalanceImpl? =
                    adapter.fromJson(inputStream.source().buffer())
            }
            val result = request.awaitObjectResult(deserializable)
            when (result) {
                is Result.Success -> {
                    result.value
                }
                is Result.Failure -> {
                    val error = result.error
                    // Errors from the retry, including another precondition failure, leave the
                    // method.
                    throw toFrontServerError(error) ?: error
                }
            }
        }
    }
}
