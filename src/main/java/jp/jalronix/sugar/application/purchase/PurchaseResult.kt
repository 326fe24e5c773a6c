/*
 * Common shape of purchase outcomes, each carrying the resulting coin balance.
 */
package jp.jalronix.sugar.application.purchase

import jp.jalronix.sugar.domain.purchase.coin.CoinBalance

sealed interface PurchaseResult {
    val coinBalance: CoinBalance
}
