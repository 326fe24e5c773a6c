/*
 * Suspending lookup of the caller's own candy balance.
 */
package jp.jalronix.sugar.domain.purchase.candy

interface CandyBalanceRepository {
    suspend fun myBalance(): CandyBalance
}
