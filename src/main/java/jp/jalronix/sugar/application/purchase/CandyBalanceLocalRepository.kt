/*
 * Local candy balance store; a null from get makes the caching repository fetch remotely.
 */
package jp.jalronix.sugar.application.purchase

import jp.jalronix.sugar.domain.purchase.candy.CandyBalance

interface CandyBalanceLocalRepository {
    fun get(): CandyBalance?
    fun store(coinBalance: CandyBalance)

    fun clear()
}
