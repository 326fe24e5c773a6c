/*
 * Immutable value pairing a target user with an integer amount; equality compares both.
 */
package jp.jalronix.sugar.domain.purchase.candy

import jp.jalronix.sugar.domain.UserId

data class WagerRequest(
    val target: UserId,
    val amount: Int
)
