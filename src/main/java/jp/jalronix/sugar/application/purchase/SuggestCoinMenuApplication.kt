/*
 * Suggests coin menus given the current balance and a required amount.
 */
package jp.jalronix.sugar.application.purchase

import jp.jalronix.sugar.domain.purchase.coin.CoinMenu

interface SuggestCoinMenuApplication {
    suspend fun complement(currentBalance: Int, requireAmount: Int): List<CoinMenu>
}
