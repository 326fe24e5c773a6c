/*
 * Concrete data class carrying one subscription purchase as eight values. Moshi serializes it
 * through the generated adapter. Its companion turns any implementation of the interface into this
 * class so the record can be written as JSON.
 */
package jp.jalronix.sugar.infrastructure.purchase

import com.squareup.moshi.JsonClass
import java.util.Currency

@JsonClass(generateAdapter = true)
data class SubscriptionPurchaseDataImpl(
    override val productId: String,
    override val receipt: String,
    override val state: Int,
    override val signature: String,
    override val purchaseToken: String,
    override val price: Long,
    override val currency: Currency,
    override val purchaseTime: Long
) : SubscriptionPurchaseData {
    companion object {
        /**
         * Returns the same object when it is already this class. Any other implementation is
         * copied field by field into a new instance.
         */
        operator fun invoke(data: SubscriptionPurchaseData) = data as? SubscriptionPurchaseDataImpl?: SubscriptionPurchaseDataImpl(
            productId = data.productId,
            receipt = data.receipt,
            state = data.state,
            signature = data.signature,
            purchaseToken = data.purchaseToken,
            price = data.price,
            currency = data.currency,
            purchaseTime = data.purchaseTime
        )
    }
}
