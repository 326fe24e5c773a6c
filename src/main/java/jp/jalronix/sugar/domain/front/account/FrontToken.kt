/*
 * Pairs a token string with the UserId it belongs to.
 */
package jp.jalronix.sugar.domain.front.account

import jp.jalronix.sugar.domain.UserId

interface FrontToken {
    val token: String
    val userId: UserId
}
