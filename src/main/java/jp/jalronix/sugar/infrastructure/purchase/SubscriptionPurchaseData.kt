/*
 * Builds subscription purchase records from Play Billing results. The invoke operator pairs a
 * Purchase with its ProductDetails and takes the price and currency from the first pricing phase
 * of the first offer. The create function builds the same record from raw values for tests. Both
 * return the Moshi-serializable data class behind this interface.
 */
package jp.jalronix.sugar.infrastructure.purchase

import androidx.annotation.VisibleForTesting
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.util.Currency

interface SubscriptionPurchaseData: BillingClientAdapterPurchaseData {
    companion object {
        operator fun invoke(
            purchase: Purchase,
            productDetails: ProductDetails
        ): SubscriptionPurchaseData {
            // A null offer list or phase list throws this IllegalStateException. An empty list
            // instead makes first() throw NoSuchElementException. Only the first phase is read, so
            // for offers with several phases the price is that of the opening phase.
            val detail = productDetails.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.first() ?: throw IllegalStateException("failed to getDetail")
            // The price stays in micros, so 1990000 means 1.99 in the currency.
            // Currency.getInstance throws IllegalArgumentException for a code it does not know.
            return SubscriptionPurchaseDataImpl(
                productId = productDetails.productId,
                receipt = purchase.originalJson,
                state = purchase.purchaseState,
                signature = purchase.signature,
                purchaseToken = purchase.purchaseToken,
                price = detail.priceAmountMicros,
                currency = Currency.getInstance(detail.priceCurrencyCode),
                purchaseTime = purchase.purchaseTime,
            )
        }


        /**
         * Takes each field as given, with no check on the values.
         */
        @VisibleForTesting
        fun create(
            productId: String,
            receipt: String,
            state: Int,
            signature: String,
            purchaseToken: String,
            price: Long,
            currency: Currency,
            purchaseTime: Long
        ): SubscriptionPurchaseData = SubscriptionPurchaseDataImpl(
            productId = productId,
            receipt = receipt,
            state = state,
            signature = signature,
            purchaseToken = purchaseToken,
            price = price,
            currency = currency,
            purchaseTime = purchaseTime,
        )

    }
}
