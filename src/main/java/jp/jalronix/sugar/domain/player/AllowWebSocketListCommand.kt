/*
 * Command carrying the winners as a list of UserId values.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.UserId

interface AllowWebSocketListCommand: Command {
    val winners: List<UserId>
}
