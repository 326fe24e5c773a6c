/*
 * Describes one purchase as read-only values that combine the store's receipt data with the
 * product's price and currency.
 */
package jp.jalronix.sugar.infrastructure.purchase

import java.util.Currency

@Suppress("unused")
interface BillingClientAdapterPurchaseData {

    val productId: String
    val receipt: String
    val state: Int
    val signature: String
    val purchaseToken: String
    val price: Long
    val currency: Currency
    val purchaseTime: Long

}
