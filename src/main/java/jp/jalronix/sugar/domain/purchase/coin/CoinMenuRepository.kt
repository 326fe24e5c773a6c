/*
 * Suspending fetch of the full list of coin menu entries.
 */
package jp.jalronix.sugar.domain.purchase.coin

interface CoinMenuRepository {
    suspend fun list(): List<CoinMenu>
}
