/*
 * Read-only view of a coin balance, exposed as an integer amount.
 */
package jp.jalronix.sugar.domain.purchase.coin

interface CoinBalance {
    val amount: Int
}
