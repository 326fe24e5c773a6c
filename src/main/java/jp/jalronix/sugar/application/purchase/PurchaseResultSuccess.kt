package jp.jalronix.sugar.application.purchase

import jp.jalronix.sugar.domain.purchase.coin.CoinBalance

/**
 * 新しく決済に成功
 */
data class PurchaseResultSuccess(override val coinBalance: CoinBalance) : PurchaseResult
