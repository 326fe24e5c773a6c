/*
 * Holds the user id and password pair that identifies an account.
 */
package jp.jalronix.sugar.domain.front.account

import jp.jalronix.sugar.domain.UserId

interface Authenticate {
    val id: UserId
    val password: String
}
