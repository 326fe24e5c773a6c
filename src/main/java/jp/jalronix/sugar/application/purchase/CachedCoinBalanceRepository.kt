/*
 * Returns the coin balance held by the local repository when there is one. Otherwise it fetches
 * the balance from the wrapped repository and stores it locally before returning it.
 */
package jp.jalronix.sugar.application.purchase

import jp.jalronix.sugar.domain.purchase.coin.CoinBalance
import jp.jalronix.sugar.domain.purchase.coin.CoinBalanceRepository

import kotlinx.coroutines.coroutineScope

class CachedCoinBalanceRepository(
    private val originalRepository: CoinBalanceRepository,
    val localRepository: CoinBalanceLocalRepository,
) : CoinBalanceRepository {
    override suspend fun myBalance(): CoinBalance {
        // A stored balance is returned without calling the wrapped repository.
        localRepository.get()?.let { return it }

        return coroutineScope {
            val balance = originalRepository.myBalance()
            localRepository.store(balance)
            balance
        }
    }
}
