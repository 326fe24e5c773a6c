/*
 * Wraps the Play Billing client in suspend functions and turns its purchase-update callbacks into
 * results for a pending caller. Every query first goes through setupBillingClient, which builds
 * one shared client on demand and connects it if it is not ready. Product-detail answers come back
 * through a channel, fed from a coroutine launched inside the billing callback. Each purchase is
 * expanded into one T per product detail by the subclass's makePurchaseData, using the subclass's
 * productType. onPurchasesUpdated completes the protected continuation a subclass stores and then
 * clears it, and finish ends the connection and drops both the client and the continuation.
 */
package jp.jalronix.sugar.infrastructure.purchase

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import timber.log.Timber

/**
 * [BillingClientAdapter]を実装する基底クラス。
 * 処理の共通化のため、継承タイプの拡張性を保てる様にしている。
 */
abstract class BillingClientAdapterImplBase<T : BillingClientAdapterPurchaseData>(
    val applicationContext: Context,
    val applicationScope: CoroutineScope,
) : BillingClientAdapter<T>, PurchasesUpdatedListener {
    /**
     * Null until the first setupBillingClient call, and reset to null by finish so that the next
     * call builds a new client.
     */
    private var billingClient: BillingClient?
    protected var continuation: Continuation<List<T>>? = null

    init {
        // コンストラクト時にはClientの生成はせず、buildOrReuseBillingClientで提供する
        billingClient = null
    }

    /**
     * Suspends until the detail callback either sends the list or closes the channel; a channel
     * closed with a cause makes receive rethrow it, so a non-OK code reaches the caller as
     * IllegalStateException.
     */
    override suspend fun queryItems(productIdList: List<String>): List<ProductDetails> {
        // Rendezvous channel: send in the callback coroutine waits until the receive below takes
        // the value.
        val channel = Channel<List<ProductDetails>>()
        queryProductDetail(productIdList) { _: CoroutineScope, result: BillingResult, productDetailList: List<ProductDetails> ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                channel.send(productDetailList)
            } else {
                channel.close(
                    IllegalStateException("商品情報が取得できませんでした。コード:" + result.responseCode))
            }
        }
        return channel.receive()
    }

    // region private functions

    private suspend fun queryPurchases(productType: String): List<Purchase> {
        // Connects first so that queryPurchasesAsync runs on a ready client.
        val client = setupBillingClient()
        val params =
            QueryPurchasesParams.newBuilder().setProductType(productType).build()
        // The callback's BillingResult is not examined; whatever list it passes is returned.
        return suspendCoroutine { continuation: Continuation<List<Purchase>> ->
            client.queryPurchasesAsync(
                params
            ) { _: BillingResult, purchaseList: MutableList<Purchase> ->
                continuation.resume(purchaseList)
            }
        }
    }

    /**
     * One Purchase may cover several products, so their details are fetched in one query and each
     * detail yields its own T; a purchase of two products gives two entries.
     */
    internal suspend fun fetchPurchaseData(purchase: Purchase): List<T> {
        val pdChannel = Channel<List<ProductDetails>>()
        queryProductDetail(purchase.products) { _, _, productDetailList ->
            pdChannel.send(productDetailList)
        }
        val productDetails = pdChannel.receive()
        return productDetails.map {
            makePurchaseData(purchase, it)
        }
    }

    /**
     * Every product entry uses the subclass's productType, so productType must be set before any
     * query.
     */
    private suspend fun queryProductDetail(
        productIdList: List<String>,
        callback: suspend (CoroutineScope, BillingResult, List<ProductDetails>) -> Unit,
    ) {
        val productList = productIdList.map { productId ->
            QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                .setProductType(productType).build()
        }
        val params =
            QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        val client = setupBillingClient()
        // The listener is not a suspend context, so the suspend callback runs in a new coroutine
        // on Dispatchers.Default, and null entries in the returned list are dropped.
        client.queryProductDetailsAsync(params) { responseCode, productDetailList ->
            CoroutineScope(Job() + Dispatchers.Default).launch {
                callback.invoke(this, responseCode, productDetailList.filterNotNull())
            }
        }
    }

    /**
     * Returns the cached client, or builds one with this object as its purchase listener and
     * caches it for later calls.
     */
    private fun buildOrReuseBillingClient(): BillingClient = billingClient ?: run {
        BillingClient.newBuilder(applicationContext)
            .enablePendingPurchases()
            .setListener(this)
            .build()
            .also { billingClient = it }
    }

    /**
     * 継承先でBillingClient利用時の共通処理として。
     * これを実行後であればBillingClientの実行が可能
     */
    protected suspend fun setupBillingClient(): BillingClient =
        suspendCoroutine<BillingClient> { continuation ->
            val billingClient = buildOrReuseBillingClient()
            // A ready client is returned at once; otherwise the coroutine resumes only when setup
            // finishes, whatever the result code.
            if (billingClient.isReady) {
                continuation.resume(billingClient)
            } else {
                billingClient.startConnection(object : BillingClientStateListener {
                    // Only logs; this listener does not reconnect.
                    override fun onBillingServiceDisconnected() {
                        Timber.d("onBillingServiceDisconnected")
                    }

                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // Resuming an already resumed continuation throws IllegalStateException,
                        // for example when setup finishes more than once; the catch keeps that out
                        // of the billing callback.
                        try {
                            continuation.resume(billingClient)
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                })
            }
        }

    // endregion

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        Timber.d("onPurchaseUpdated: code: ${billingResult.responseCode}, message - ${billingResult.debugMessage}")
        // Each branch completes the pending continuation at most once and then clears it, so a
        // later update does nothing until a new continuation is stored.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Detail lookups are suspend calls, so the OK path runs in the application scope;
                // the finally clears the continuation on every exit, including the early return
                // for a null list.
                applicationScope.launch {
                    try{
                        if (list == null) {
                            return@launch
                        }
                        val rt = ArrayList<T>()
                        list.forEach { purchase ->
                            val partial = fetchPurchaseData(purchase)
                            rt.addAll(partial)
                        }
                        continuation?.resume(rt)
                    } catch (e: Exception) {
                        // A failure in any one detail lookup fails the whole update instead of
                        // returning partial results.
                        continuation?.resumeWithException(e)
                    } finally {
                        continuation = null
                    }
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                // A cancel is reported as its own exception type, so callers can tell it apart
                // from other failures.
                continuation?.resumeWithException(BillingClientAdapterCanceledException())
                continuation = null
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                continuation?.resumeWithException(BillingClientAdapterItemAlreadyOwnedException())
                continuation = null
            }
            else -> {
                // Any other code, such as a network or developer error, carries the raw
                // BillingResult for the caller to inspect.
                continuation?.resumeWithException(
                    BillingClientAdapterUnknownResultException(
                        billingResult
                    )
                )
                continuation = null
            }
        }
    }
    // region abstracts

    protected abstract var productType: String

    /**
     * Called once for each product detail of each purchase, turning the pair into the subclass's
     * data type.
     */
    abstract fun makePurchaseData(
        purchase: Purchase,
        productDetails: ProductDetails,
    ): T

    // endregion

    // region override

    override suspend fun queryPurchases(): List<T> {
        // Runs sequentially: each purchase waits for its own detail query before the next one
        // starts.
        val purchases = queryPurchases(productType)
        val result = ArrayList<T>()
        purchases.forEach { purchase ->
            val productDetails = fetchPurchaseData(purchase)
            result.addAll(productDetails)
        }
        return result
    }

    /**
     * After this, the next query builds and connects a new client, and purchase updates resolve
     * nothing until a subclass stores a new continuation.
     */
    override fun finish() {
        billingClient?.endConnection()
        billingClient = null
        continuation = null
    }

    // endregion
}
