/*
 * Runs Play Billing subscription flows on top of BillingClientAdapterImplBase. subscribe and
 * changePlan suspend the caller and store its continuation in the shared continuation field. They
 * then launch on applicationScope to look up the product, take its first offer's token and open
 * the billing UI. The caller stays suspended until that stored continuation is resumed, and a
 * second call made while one is pending throws IllegalStateException. acknowledgePurchase issues
 * its request and only logs the result.
 */
package jp.jalronix.sugar.infrastructure.purchase

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import jp.jalronix.sugar.infrastructure.coroutine.ApplicationScope
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.suspendCoroutine

class SubscriptionAdapterImpl(
    applicationContext: Context,
    applicationScope: ApplicationScope,
) : BillingClientAdapterImplBase<SubscriptionPurchaseData>(applicationContext, applicationScope), SubscriptionAdapter {

    override var productType: String = BillingClient.ProductType.SUBS

    /**
     * Purchases the subscription identified by productId. The userId appears only in the log line.
     */
    override suspend fun subscribe(productId: String, userId: String, activity: Activity) = suspendCoroutine<List<SubscriptionPurchaseData>> {

        // A non-null continuation means an earlier subscribe or changePlan is still pending. The
        // throw happens inside the suspendCoroutine block, so this call fails instead of replacing
        // the pending continuation.
        if (continuation != null) {
            throw IllegalStateException("another purchase process running")
        }
        Timber.d("purchase(productId=$productId),userId=$userId")
        // The continuation is stored before the launch, so the field is already set when the
        // billing flow starts.
        continuation = it
        applicationScope.launch {
            // Product details are queried for just this one ID. An empty result fails here as
            // "item not found".
            val itemDetail = queryItems(arrayListOf(productId)).firstOrNull() ?: throw IllegalArgumentException("item not found")
            // When there are several offers, the first one's token is used. A null offer list
            // reaches the elvis and fails as "offerToken not found".
            val offerToken = itemDetail.subscriptionOfferDetails?.first()?.offerToken ?: throw IllegalArgumentException("offerToken not found")
            val client = setupBillingClient()
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setOfferToken(offerToken)
                    .setProductDetails(itemDetail)
                    .build()
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            client.launchBillingFlow(activity, billingFlowParams)
        }
    }

    /**
     * Builds the same request as subscribe, plus SubscriptionUpdateParams carrying the token of
     * the purchase being replaced.
     */
    override suspend fun changePlan(productId: String, userId: String, oldPurchaseToken: String, activity: Activity, mode: SubscriptionAdapter.ChangeMode) = suspendCoroutine<List<SubscriptionPurchaseData>> {

        if (continuation != null) {
            throw IllegalStateException("another purchase process running")
        }
        Timber.d("purchaseUpgrade(productId=$productId),userId=$userId")
        continuation = it
        applicationScope.launch {
            val itemDetail = queryItems(arrayListOf(productId)).firstOrNull() ?: throw IllegalArgumentException("item not found")
            val offerToken = itemDetail.subscriptionOfferDetails?.first()?.offerToken ?: throw IllegalArgumentException("offerToken not found")
            val client = setupBillingClient()
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setOfferToken(offerToken)
                    .setProductDetails(itemDetail)
                    .build()
            )

            // UPGRADE replaces the plan now and charges the prorated price. DOWNGRADE defers the
            // switch until the current plan renews.
            val replacementMode = when(mode) {
                SubscriptionAdapter.ChangeMode.UPGRADE -> BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE
                SubscriptionAdapter.ChangeMode.DOWNGRADE -> BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED
            }
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchaseToken)
                    .setSubscriptionReplacementMode(replacementMode)
                    .build())
                .build()

            client.launchBillingFlow(activity, billingFlowParams)
        }
    }


    /**
     * Pairs each Purchase with its ProductDetails to produce the SubscriptionPurchaseData values
     * this adapter returns.
     */
    override fun makePurchaseData(purchase: Purchase, productDetails: ProductDetails): SubscriptionPurchaseData {
        return SubscriptionPurchaseData(purchase, productDetails)
    }

    /**
     * Returns once the request is handed to the client, without waiting for its result. The
     * billing result reaches only the log, so failures are not reported to the caller.
     */
    override suspend fun acknowledgePurchase(purchaseToken: String) {
        val client = setupBillingClient()
        val acknowledgePurchaseResponseListener = AcknowledgePurchaseResponseListener { billingResult ->
            Timber.d("consumeResult: billingResult = ${billingResult.toString()}")
        }
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        client.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener)
    }
}
