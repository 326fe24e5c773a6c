/*
 * Contract for a locally kept coin balance: store it, read it, clear it.
 */
package jp.jalronix.sugar.application.purchase

import jp.jalronix.sugar.domain.purchase.coin.CoinBalance

interface CoinBalanceLocalRepository {
  fun store(coinBalance: CoinBalance)

  fun get(): CoinBalance?

  fun clear()
}
