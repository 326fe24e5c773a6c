/*
 * Defines the in-app purchase record and its factories. The operator invoke maps a billing library
 * purchase plus its product details onto the record. The create function builds the data-class
 * implementation from explicit values.
 */
package jp.jalronix.sugar.infrastructure.purchase

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

import java.util.Currency

@Suppress("unused")
interface InAppBillingPurchaseData : BillingClientAdapterPurchaseData {
    companion object {
        /**
         * Operator invoke lets callers write InAppBillingPurchaseData(purchase, details) as if
         * calling a constructor.
         */
        operator fun invoke(purchase: Purchase, productDetails: ProductDetails) : InAppBillingPurchaseData {
            val oneTimePurchaseOfferDetails = productDetails.oneTimePurchaseOfferDetails
            // Products without a one-time offer, such as subscriptions, fail here with
            // IllegalStateException, because price and currency come from that offer.
            checkNotNull(oneTimePurchaseOfferDetails) { "failed to getDetail" }

            // The product id comes from the details, not the purchase. The price stays in micros,
            // so an offer of 1.99 is stored as 1990000.
            return create(
                productDetails.productId,
                purchase.originalJson,
                purchase.purchaseState,
                purchase.signature,
                purchase.purchaseToken,
                oneTimePurchaseOfferDetails.priceAmountMicros,
                Currency.getInstance(oneTimePurchaseOfferDetails.priceCurrencyCode),
                purchase.purchaseTime
            )
        }

        /**
         * Returns the data-class implementation, so records compare by value.
         */
        fun create(
            productId: String,
            receipt: String,
            state: Int,
            signature: String,
            purchaseToken: String,
            price: Long,
            currency: Currency,
            purchaseTime: Long
            ) : InAppBillingPurchaseData {
            return InAppBillingPurchaseDataImpl(
                productId,
                receipt,
                state,
                signature,
                purchaseToken,
                price,
                currency,
                purchaseTime
            )
        }
    }
}
