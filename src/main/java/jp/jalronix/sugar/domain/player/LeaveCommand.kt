/*
 * Command naming the leaving user by UserId.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.UserId

interface LeaveCommand: Command {
    val userId: UserId
}
