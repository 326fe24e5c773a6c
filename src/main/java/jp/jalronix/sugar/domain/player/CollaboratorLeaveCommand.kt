/*
 * Command identifying by UserId the collaborator who leaves.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.UserId

interface CollaboratorLeaveCommand : Command {
    val userId: UserId
}
