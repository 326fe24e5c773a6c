/*
 * A Command carrying the UserId of the collaborator to remove.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.UserId

interface RemoveCollaboratorCommand : Command {
    val userId: UserId
}
