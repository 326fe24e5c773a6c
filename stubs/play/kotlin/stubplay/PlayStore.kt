package stubplay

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
 * A stand-in for Google Play's billing on the device (a billing service: not rebuilt). The real billing library finds
 * no Play store on this host; this stands in for the store behind the app's two adapters over the library: it can be
 * reached, lists none of the app's products, holds no purchases and refuses every purchase and plan change, so
 * nothing is ever paid. The start installs it as a phone has Play (AppDriver, [install]); only a test's own call gives
 * it a subscription bought before ([ownSubscription]).
 */
object PlayStore {
    private var owned: List<SubscriptionPurchaseData> = emptyList()

    /** Puts the store behind the app's billing adapters, holding nothing. */
    fun install() {
        owned = emptyList()
        loadKoinModules(module {
            single<InAppBillingAdapter> { InApp }
            single<SubscriptionAdapter> { Subscriptions }
        })
    }

    /** For a test: Play holds a subscription to [productId] (a product id of the app's configuration), bought before. */
    fun ownSubscription(productId: String) {
        // Play's purchase record is the receipt that the app sends on to the subscription server
        val time = System.currentTimeMillis()
        val receipt = JSONObject().put("productId", productId).put("purchaseToken", "token-$productId-$time").put("purchaseTime", time)
        owned = listOf(SubscriptionPurchaseData.create(productId, receipt.toString(), 1, "", "token-$productId-$time", 0,
            Currency.getInstance("JPY"), time))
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
