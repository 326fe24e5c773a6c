/*
 * Implements one-time product purchasing and consumption on a shared billing base class. A
 * purchase suspends the caller and stores its continuation in a shared field. It then launches an
 * application-scope coroutine that looks up the product, builds flow parameters with the hashed
 * user id as the account id, and opens the store's purchase screen.
 */
package jp.jalronix.sugar.infrastructure.purchase

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import java.security.NoSuchAlgorithmException

import jp.jalronix.sugar.infrastructure.MessageDigestUtil
import jp.jalronix.sugar.infrastructure.coroutine.ApplicationScope

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.launch

import timber.log.Timber

class InAppBillingAdapterImpl(
    applicationContext: Context,
    applicationScope: ApplicationScope
) : BillingClientAdapterImplBase<InAppBillingPurchaseData>(
    applicationContext,
    applicationScope
),
    InAppBillingAdapter {
    override var productType: String = BillingClient.ProductType.INAPP

    override fun makePurchaseData(
        purchase: Purchase,
        productDetails: ProductDetails
    ): InAppBillingPurchaseData {
        return InAppBillingPurchaseData(purchase, productDetails)
    }

    @Throws(NoSuchAlgorithmException::class)
    override suspend fun purchase(productId: String, userId: String, activity: Activity): List<InAppBillingPurchaseData> {
        // Only one purchase may be in flight, because results come back through the single shared
        // continuation field. A second call fails before suspending.
        if (continuation != null) {
            throw IllegalStateException("another purchase process running")
        }

        Timber.d("purchase(productId=${productId}),userId=$userId")

        return suspendCoroutine { cont ->
            continuation = cont

            val userIdHash = MessageDigestUtil.sha256str(userId)

            applicationScope.launch {
                // Only the first matching detail is used. An empty result throws inside the
                // launched coroutine, not to the suspended caller.
                val detail = queryItems(arrayListOf(productId)).firstOrNull()
                    ?: throw IllegalArgumentException("item not found")

                val client = setupBillingClient()

                val productDetails = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(detail)
                    .build()

                val billingParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productDetails))
                    .setObfuscatedAccountId(userIdHash)
                    .build()

                // The call returns before the user finishes. The caller stays suspended until the
                // stored continuation is resumed elsewhere, since nothing here resumes it.
                client.launchBillingFlow(activity, billingParams)
            }
        }
    }

    override suspend fun consumeItem(purchaseToken: String) {
        val client = setupBillingClient()

        // Fire-and-forget: this function returns once the request is issued, and the consume
        // outcome is only logged, never reported to the caller.
        client.consumeAsync(
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()
        ) { billingResult, _ ->
            Timber.d("consumeResult: billingResult = $billingResult")
        }

    }
}
