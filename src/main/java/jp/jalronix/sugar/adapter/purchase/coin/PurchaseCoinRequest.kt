/*
 * Holds a coin purchase's token, signature, price and currency together.
 */
package jp.jalronix.sugar.adapter.purchase.coin

data class PurchaseCoinRequest(
    val token: String,
    val signature: String,
    val price: Long,
    val currency: String
)
