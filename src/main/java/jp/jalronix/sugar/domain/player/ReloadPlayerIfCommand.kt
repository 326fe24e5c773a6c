/*
 * A Command naming, by UserId, the one user it concerns.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.UserId

interface ReloadPlayerIfCommand : Command {
    val userId: UserId
}
