/*
 * Wager record: investor and target users, integer amount, and a string token.
 */
package jp.jalronix.sugar.domain.purchase.candy

import jp.jalronix.sugar.domain.UserId

interface WageredToken {
    val investor: UserId
    val target: UserId
    val amount: Int
    val token: String
}
