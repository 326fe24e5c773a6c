/*
 * Buys a candy menu in the application scope and waits for that job. The store call and the cache
 * updates keep running even if the caller is cancelled. On success, the locally stored coin
 * balance is cleared and the returned candy balance is stored locally.
 */
package jp.jalronix.sugar.application.purchase

import jp.jalronix.sugar.domain.purchase.candy.CandyBalance
import jp.jalronix.sugar.domain.purchase.candy.CandyMenu
import jp.jalronix.sugar.domain.purchase.candy.CandyStore
import jp.jalronix.sugar.infrastructure.coroutine.ApplicationScope

import kotlinx.coroutines.launch

class CandyPurchaseApplication(
    private val candyStore: CandyStore,
    private val coinBalanceLocalRepository: CoinBalanceLocalRepository,
    private val candyBalanceLocalRepository: CandyBalanceLocalRepository,
    private val applicationScope: ApplicationScope,
) {
    suspend fun purchase(menu: CandyMenu): CandyBalance {
        var result: CandyBalance? = null
        var error: Exception? = null
        // The purchase runs in the application scope; the caller only waits for it
        applicationScope.launch {
            try {
                val balance = candyStore.purchase(menu)
                coinBalanceLocalRepository.clear()
                candyBalanceLocalRepository.store(balance)
                result = balance
            } catch (e: Exception) {
                error = e
            }
        }.join()

        // A caught exception is rethrown before the null result check.
        error?.let { throw it }
        return result ?: throw IllegalStateException("check implement")
    }
}
