/*
 * Returns the candy balance held by the local repository when there is one. Otherwise it fetches
 * the balance from the wrapped repository and stores it locally before returning it.
 */
package jp.jalronix.sugar.application.purchase

import jp.jalronix.sugar.domain.purchase.candy.CandyBalance
import jp.jalronix.sugar.domain.purchase.candy.CandyBalanceRepository

import kotlinx.coroutines.coroutineScope

class CachedCandyBalanceRepository(
    private val originalRepository: CandyBalanceRepository,
    val localRepository: CandyBalanceLocalRepository,
) : CandyBalanceRepository {
    override suspend fun myBalance(): CandyBalance {
        // A stored balance is returned without calling the wrapped repository.
        localRepository.get()?.let { return it }

        return coroutineScope {
            val balance = originalRepository.myBalance()
            localRepository.store(balance)
            balance
        }
    }
}
