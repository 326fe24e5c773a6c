package jp.jalronix.sugar.application.purchase

import jp.jalronix.sugar.domain.purchase.coin.CoinBalance

/**
 * 復旧を行った
 */
data class PurchaseResultRecover(override val coinBalance: CoinBalance) : PurchaseResult
