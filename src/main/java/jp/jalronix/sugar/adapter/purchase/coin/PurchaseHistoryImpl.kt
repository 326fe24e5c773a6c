/*
 * Wraps any domain PurchaseHistory in a concrete data class that Moshi can turn into JSON and read
 * back.
 */
package jp.jalronix.sugar.adapter.purchase.coin

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.domain.purchase.coin.PurchaseHistory

@JsonClass(generateAdapter = true)
data class PurchaseHistoryImpl(
    override val amount: Int,
    override val year: Int,
    override val month: Int
) : PurchaseHistory {

    companion object {
        /**
         * Copies the three integers into a new value, whatever PurchaseHistory implementation is
         * passed in.
         */
        fun fromDomain(purchaseHistory: PurchaseHistory): PurchaseHistoryImpl {
            return PurchaseHistoryImpl(
                purchaseHistory.amount,
                purchaseHistory.year,
                purchaseHistory.month
            )
        }
    }
}
