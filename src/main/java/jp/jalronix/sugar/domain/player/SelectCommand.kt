/*
 * A Command whose UserId may be null, so handlers must cope with a selection that has no user.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.UserId

interface SelectCommand : Command {
    val userId: UserId?
}
