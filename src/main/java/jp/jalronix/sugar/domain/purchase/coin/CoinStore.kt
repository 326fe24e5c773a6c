/*
 * Submits a receipt, signature, price and currency, suspending until a coin balance returns.
 */
package jp.jalronix.sugar.domain.purchase.coin

import java.util.Currency

interface CoinStore {
    suspend fun submissionReceipt(receipt: String, signature: String, price: Long, currency: Currency): CoinBalance
}
