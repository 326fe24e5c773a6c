/*
 * Suspending lookup of the caller's own coin balance.
 */
package jp.jalronix.sugar.domain.purchase.coin

interface CoinBalanceRepository {
    suspend fun myBalance(): CoinBalance
}
