/*
 * Declares subscription operations on top of the generic billing adapter: starting a purchase,
 * switching an existing subscription with a ChangeMode, and acknowledging a purchase token.
 */
package jp.jalronix.sugar.infrastructure.purchase

import android.app.Activity

interface SubscriptionAdapter : BillingClientAdapter<SubscriptionPurchaseData> {
    enum class ChangeMode {
        UPGRADE,
        DOWNGRADE
    }

    suspend fun subscribe(productId: String, userId: String, activity: Activity): List<SubscriptionPurchaseData>
    suspend fun changePlan(productId: String, userId: String, oldPurchaseToken: String, activity: Activity, mode: ChangeMode): List<SubscriptionPurchaseData>

    suspend fun acknowledgePurchase(purchaseToken: String)
}
