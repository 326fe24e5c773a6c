/*
 * Returns the user's coin balance by awaiting the coin balance repository's myBalance call.
 */
package jp.jalronix.sugar.application.store

import jp.jalronix.sugar.domain.purchase.coin.CoinBalance

internal suspend fun StoreApplication.coinBalanceOf(): CoinBalance
      = coinBalanceRepository.myBalance()
