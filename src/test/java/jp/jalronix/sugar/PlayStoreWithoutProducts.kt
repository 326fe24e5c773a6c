package jp.jalronix.sugar

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingAdapter
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingPurchaseData
import jp.jalronix.sugar.infrastructure.purchase.SubscriptionAdapter
import jp.jalronix.sugar.infrastructure.purchase.SubscriptionPurchaseData
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * A stand-in for Google Play's billing on the device, in place of none at all (which is what the real billing
 * library finds here, and which ends every flow that asks Play for product details in the app's error message): a
 * store that is reachable, lists none of the app's products and holds no purchases, so nothing is ever paid. Only a
 * test's own call installs it ([install]), behind the app's two adapters over the billing library.
 */
object PlayStoreWithoutProducts {
    fun install() {
        loadKoinModules(module {
            single<InAppBillingAdapter> { InApp }
            single<SubscriptionAdapter> { Subscriptions }
        })
    }

    private object InApp : InAppBillingAdapter {
        override suspend fun queryItems(productIds: List<String>): List<ProductDetails> = emptyList()
        override suspend fun queryPurchases(): List<InAppBillingPurchaseData> = emptyList()
        override fun finish() {}
        override suspend fun purchase(productId: String, userId: String, activity: Activity): List<InAppBillingPurchaseData> =
            throw IllegalArgumentException("item not found")
        override suspend fun consumeItem(purchaseToken: String) {}
    }

    private object Subscriptions : SubscriptionAdapter {
        override suspend fun queryItems(productIds: List<String>): List<ProductDetails> = emptyList()
        override suspend fun queryPurchases(): List<SubscriptionPurchaseData> = emptyList()
        override fun finish() {}
        override suspend fun subscribe(productId: String, userId: String, activity: Activity): List<SubscriptionPurchaseData> =
            throw IllegalArgumentException("item not found")
        override suspend fun changePlan(
            productId: String, userId: String, oldPurchaseToken: String, activity: Activity, mode: SubscriptionAdapter.ChangeMode,
        ): List<SubscriptionPurchaseData> = throw IllegalArgumentException("item not found")
        override suspend fun acknowledgePurchase(purchaseToken: String) {}
    }
}
