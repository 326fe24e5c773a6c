/*
 * Declares the billing operations shared by adapters, generic over the purchase record type each
 * adapter returns.
 */
package jp.jalronix.sugar.infrastructure.purchase

import com.android.billingclient.api.ProductDetails

@Suppress("unused")
interface BillingClientAdapter<T : BillingClientAdapterPurchaseData> {
    suspend fun queryItems(productIds: List<String>): List<ProductDetails>
    suspend fun queryPurchases(): List<T>
    fun finish()
}
