package jp.jalronix.sugar.application.store

/**
 * 購入制限に達している場合のエラー
 **/
class CoinPurchaseCheckLimitOverException : Exception("coin check error")
