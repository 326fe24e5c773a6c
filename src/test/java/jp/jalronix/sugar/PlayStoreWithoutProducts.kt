package jp.jalronix.sugar

import android.app.Activity
import com.android.billingclient.api.ProductDetails
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingAdapter
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingPurchaseData
import jp.jalronix.sugar.infrastructure.purchase.SubscriptionAdapter
import jp.jalronix.sugar.infrastructure.purchase.SubscriptionPurchaseData
import java.util.Currency
import org.json.JSONObject
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * A stand-in for Google Play's billing on the device, in place of none at all (which is what the real billing
 * library finds here, and which ends every flow that asks Play for product details in the app's error message): a
 * store that is reachable, lists none of the app's products and holds no purchases, so nothing is ever paid. Only a
 * test's own call installs it ([install]), behind the app's two adapters over the billing library; only a test's own
 * call gives it a subscription bought before ([ownedSubscription], a product id of the app's configuration).
 */
object PlayStoreWithoutProducts {
    private var owned: List<SubscriptionPurchaseData> = emptyList()

    fun install(ownedSubscription: String? = null) {
        // Play's purchase record is the receipt that the app sends on to the subscription server
        owned = listOfNotNull(ownedSubscription?.let {
            val time = System.currentTimeMillis()
            val receipt = JSONObject().put("productId", it).put("purchaseToken", "token-$it-$time").put("purchaseTime", time)
            SubscriptionPurchaseData.create(it, receipt.toString(), 1, "", "token-$it-$time", 0, Currency.getInstance("JPY"), time)
        })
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
        override suspend fun queryPurchases(): List<SubscriptionPurchaseData> = owned
        override fun finish() {}
        override suspend fun subscribe(productId: String, userId: String, activity: Activity): List<SubscriptionPurchaseData> =
            throw IllegalArgumentException("item not found")
        override suspend fun changePlan(
            productId: String, userId: String, oldPurchaseToken: String, activity: Activity, mode: SubscriptionAdapter.ChangeMode,
        ): List<SubscriptionPurchaseData> = throw IllegalArgumentException("item not found")
        override suspend fun acknowledgePurchase(purchaseToken: String) {}
    }
}
