/*
 * Loads the Android coin menu. It fetches the menu entries as JSON from the purchase server using
 * the front token, and makes a second attempt when the server reports one error category. It then
 * maps each entry's product ID template to a store product ID and looks up prices through the
 * billing adapter. Entries come back in server order, and entries without a price are dropped.
 */
package jp.jalronix.sugar.adapter.purchase.coin

import android.content.Context
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.ResponseDeserializable
import com.github.kittinunf.fuel.coroutines.awaitObjectResult
import com.github.kittinunf.result.Result
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.PurchaseServerLocation
import jp.jalronix.sugar.adapter.front.AuthenticateFrontAPIUsable
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.buildAuthHeader
import jp.jalronix.sugar.adapter.front.toFrontServerError
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.purchase.coin.CoinMenu
import jp.jalronix.sugar.domain.purchase.coin.CoinMenuRepository
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.authenticateOpt
import jp.jalronix.sugar.infrastructure.net.debugLog
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source
import timber.log.Timber
import java.io.InputStream
import java.util.Locale

class CoinMenuRepositoryImpl(
    override val frontTokenProvider: FrontTokenProvider,
    override var cacheCleaner: CacheCleaner,
    override val moshi: Moshi,
    override val frontServerLocation: FrontServerLocation,
    override val basicAuth: BasicAuthenticate?,
    val purchaseServerLocation: PurchaseServerLocation,
    private val inAppBillingAdapter: InAppBillingAdapter,
    val applicationContext: Context
) : CoinMenuRepository, AuthenticateFrontAPIUsable {
    override suspend fun list(): List<CoinMenu> {
        // Builds a Moshi adapter for a top-level JSON array of menu entries on every call to
        // list().
        val resultAdapter = moshi.adapter<List<CoinMenuApiResult>>(
            Types.newParameterizedType(List::class.java, CoinMenuApiResult::class.java)
        )
        // Gives Fuel both a string path and a stream path for decoding the body, and both paths
        // use the same Moshi adapter.
        val deserializer = object : ResponseDeserializable<List<CoinMenuApiResult>> {
            override fun deserialize(content: String): List<CoinMenuApiResult>? =
                resultAdapter.fromJson(content)

            override fun deserialize(inputStream: InputStream): List<CoinMenuApiResult>? =
                resultAdapter.fromJson(inputStream.source().buffer())
        }
        // The purchase server location is used as the host, and the path is fixed to the Android
        // menu.
        val endpoint = "https://$purchaseServerLocation/1.0/coin/menu/android"
        val method = Method.GET
        val parameters = listOf<Pair<String, Any?>>()

        val fuelManager = FuelManager.instance
        // This is a var because the second attempt replaces it with a newly fetched token.
        var token = frontTokenProvider.frontToken()
        val result: List<CoinMenuApiResult> = try {
            val request = fuelManager.request(method, endpoint, parameters)
                .authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(token))
                .debugLog(Timber.tag(this::class.java.simpleName))
            // The network wait runs on the IO dispatcher, and failures come back as Result.Failure
            // instead of being thrown.
            val objectRequest = withContext(Dispatchers.IO) { request.awaitObjectResult(deserializer) }
            when (objectRequest) {
                is Result.Success -> objectRequest.value
                is Result.Failure -> {
                    val error = objectRequest.error
                    val frontServerError = toFrontServerError(error)
                    // When the Fuel error maps to a FrontServerError, that error is thrown so the
                    // catch below can inspect it. Any other error is rethrown as is and skips the
                    // catch, which only handles FrontServerError.
                    throw frontServerError ?: error
                }
            }
        } catch (e: FrontServerError) {
            // On a failed precondition, clear the caches and retry once with a fresh token
            if (e.category != FrontServerErrorCategory.PRECONDITION_FAILED) throw e
            // Caches are cleared before the token is requested again, so the new token is read
            // only after the clean.
            cacheCleaner.execute()
            token = frontTokenProvider.frontToken()
            val request = fuelManager.request(method, endpoint, parameters)
                .authenticateOpt(basicAuth)
                .header("Accept-Language", Locale.getDefault().toLanguageTag())
                .header(buildAuthHeader(token))
                .debugLog(Timber.tag(this::class.java.simpleName))
            val objectRequest = withContext(Dispatchers.IO) { request.awaitObjectResult(deserializer) }
            when (objectRequest) {
                is Result.Success -> objectRequest.value
                is Result.Failure -> {
                    val error = objectRequest.error
                    val frontServerError = toFrontServerError(error)
                    // Errors from the second attempt propagate out of list(), including another
                    // PRECONDITION_FAILED, because nothing catches them here.
                    throw frontServerError ?: error
                }
            }
        }

        // Substitutes the app's package name into each template. For example, with package "x.y",
        // the template "${applicationId}.coin100" becomes "x.y.coin100".
        val productIds =
            result.map { it.productIdTemplate.replace("\${applicationId}", applicationContext.packageName) }
        // Queries the store once for all product IDs.
        val productDetailsList = inAppBillingAdapter.queryItems(productIds)

        // zip pairs each entry with its product ID by position, and the two lists are the same
        // length because productIds is mapped from result.
        return result.zip(productIds) { r, id ->
            val details = productDetailsList.find { it.productId == id }
            // This is null when the store returned no details for the ID or no one-time offer. The
            // value is then passed on as an empty string, and the blank-price filter at the end
            // removes such entries.
            val formattedPrice = details?.oneTimePurchaseOfferDetails?.formattedPrice
            CoinMenuImpl(
                formattedPrice ?: "",
                r.amount,
                id,
                r.imageUrl
            )
        }.filter { it.localizePrice.isNotBlank() }
    }
}
