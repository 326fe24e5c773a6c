/*
 * Fetches the candy menu from the purchase server with an authenticated GET request. list prepares
 * the URL, the Moshi adapter and a token, then calls requestMenu. If the server reports a
 * precondition failure, list clears cached state, reads a token again and retries once. Any other
 * error is mapped to a FrontServerError where possible and rethrown.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import android.content.Context
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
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
import jp.jalronix.sugar.domain.purchase.candy.CandyMenu
import jp.jalronix.sugar.domain.purchase.candy.CandyMenuRepository
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import timber.log.Timber

/**
 * Implements the domain repository and the front-API authentication contract, and that contract's
 * members come in as overridden constructor properties.
 */
class CandyMenuRepositoryImpl(
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?,
    val purchaseServerLocation: PurchaseServerLocation,
    val context: Context
) : CandyMenuRepository, AuthenticateFrontAPIUsable {

    /**
     * Both try and catch are expressions here, so the value of whichever when branch succeeds
     * becomes the returned list.
     */
    override suspend fun list(): List<CandyMenu> {
        val url = "https://$purchaseServerLocation/1.0/candy/menu"
        // MutableList::class.java is java.util.List, so the resulting type is List<CandyMenuImpl>,
        // which matches the declared adapter type.
        val type = Types.newParameterizedType(MutableList::class.java, CandyMenuImpl::class.java)
        val adapter: JsonAdapter<List<CandyMenuImpl>> = moshi.adapter(type)
        val token = frontTokenProvider.frontToken()

        return try {
            val result = requestMenu(url, token, CandyMenuListDeserializer1(adapter))
            when (result) {
                is Result.Success -> result.value
                is Result.Failure -> {
                    val err = result.error
                    // toFrontServerError may return null, and in that case the original FuelError
                    // is thrown unchanged and skips the catch below.
                    throw toFrontServerError(err) ?: err
                }
            }
        } catch (e: FrontServerError) {
            // Only PRECONDITION_FAILED leads to a retry, and every other server error category
            // propagates to the caller.
            if (e.category != FrontServerErrorCategory.PRECONDITION_FAILED) {
                throw e
            }
            // Stale cached state: clear it and retry once with a fresh token
            cacheCleaner.execute()
            // The token is read after the cache is cleared, so it can differ from the token used
            // on the first attempt.
            val newToken = frontTokenProvider.frontToken()
            // Failures of this second request are thrown from inside the catch block and are not
            // caught again, so no third attempt follows.
            val result = requestMenu(url, newToken, CandyMenuListDeserializer2(adapter))
            when (result) {
                is Result.Success -> result.value
                is Result.Failure -> {
                    val err = result.error
                    throw toFrontServerError(err) ?: err
                }
            }
        }
    }

    /**
     * Returns Fuel's Result instead of throwing, which leaves all error mapping to list.
     */
    private suspend fun requestMenu(
        url: String,
        token: FrontToken,
        deserializable: ResponseDeserializable<List<CandyMenuImpl>>
    ): Result<List<CandyMenuImpl>, FuelError> {
        // The parameter list is empty, so the request has no query string, and Accept-Language
        // carries the default locale's tag, such as ja-JP.
        return FuelManager.instance.request(Method.GET, url, emptyList())
            .authenticateOpt(basicAuth)
            .header("Accept-Language", Locale.getDefault().toLanguageTag())
            .header(buildAuthHeader(token))
            .debugLog(Timber.tag(this::class.java.simpleName))
            .awaitObjectResult(deserializable)
    }
}
