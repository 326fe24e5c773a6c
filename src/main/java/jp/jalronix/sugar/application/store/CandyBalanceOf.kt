/*
 * Returns the user's candy balance by awaiting the candy balance repository's myBalance call.
 */
package jp.jalronix.sugar.application.store

import jp.jalronix.sugar.domain.purchase.candy.CandyBalance

internal suspend fun StoreApplication.candyBalanceOf(): CandyBalance
      = candyBalanceRepository.myBalance()
