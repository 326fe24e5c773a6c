/*
 * Read-only view of a candy balance, exposed as an integer amount.
 */
package jp.jalronix.sugar.domain.purchase.candy

interface CandyBalance {
    val amount: Int
}
