/*
 * Concrete value record for in-app purchases, with a Moshi-generated JSON adapter requested
 * through @JsonClass. Its companion converts any InAppBillingPurchaseData into this class, copying
 * every field when needed.
 */
package jp.jalronix.sugar.infrastructure.purchase

import com.squareup.moshi.JsonClass

import java.util.Currency

@Suppress("unused")
@JsonClass(generateAdapter = true)
data class InAppBillingPurchaseDataImpl(
    override val productId: String,
    override val receipt: String,
    override val state: Int,
    override val signature: String,
    override val purchaseToken: String,
    override val price: Long,
    override val currency: Currency,
    override val purchaseTime: Long
) : InAppBillingPurchaseData {
    companion object {
        fun invoke(data: InAppBillingPurchaseData): InAppBillingPurchaseDataImpl {
            // An existing instance is returned as is, not copied, so callers may get the same
            // object back.
            return if (data is InAppBillingPurchaseDataImpl) {
                data
            } else {
                InAppBillingPurchaseDataImpl(
                    data.productId,
                    data.receipt,
                    data.state,
                    data.signature,
                    data.purchaseToken,
                    data.price,
                    data.currency,
                    data.purchaseTime,
                )
            }
        }
    }
}
