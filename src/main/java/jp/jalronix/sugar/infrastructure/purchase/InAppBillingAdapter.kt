/*
 * Adds one-time product purchasing and consumption to the billing adapter, returning in-app
 * purchase records. Purchasing declares NoSuchAlgorithmException for hashing the user id.
 */
package jp.jalronix.sugar.infrastructure.purchase

import android.app.Activity

import java.security.NoSuchAlgorithmException

@Suppress("unused")
interface InAppBillingAdapter : BillingClientAdapter<InAppBillingPurchaseData> {
    @Throws(NoSuchAlgorithmException::class)
    suspend fun purchase(productId: String, userId: String, activity: Activity): List<InAppBillingPurchaseData>
    suspend fun consumeItem(purchaseToken: String)
}
