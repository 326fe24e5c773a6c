/*
 * Writable collaborator list for views: replaceAll swaps in a whole list, store writes one
 * collaborator, and delete removes one by UserId.
 */
package jp.jalronix.sugar.domain.player.collaboration

import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.player.Collaborator

interface CollaboratorListViewDataStore: CollaboratorListViewDataSource {

    fun replaceAll(collaborators: List<Collaborator>)
    fun store(collaborator: Collaborator)
    fun delete(target: UserId)
}
