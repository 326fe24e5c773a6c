/*
 * Keeps the collaborator list in memory, keyed by collaboration id, so storing an entry with an
 * existing id replaces the old one. Every read and write locks on the instance, and `data` returns
 * a copied list.
 */
package jp.jalronix.sugar.adapter.player

import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.player.Collaborator
import jp.jalronix.sugar.domain.player.collaboration.CollaboratorListViewDataStore

class CollaboratorListViewDataStoreImpl : CollaboratorListViewDataStore {
    private var _data: MutableMap<Int, Collaborator> = mutableMapOf()
    override val data: List<Collaborator>
        get() = synchronized(this) { _data.values.toList() }

    override fun store(collaborator: Collaborator) {
        synchronized(this) {
            _data[collaborator.collaborationId] = collaborator
        }
    }

    override fun delete(target: UserId) {
        synchronized(this) {
            // This removes every entry for that user, even if the user has several collaboration
            // ids.
            _data = _data.filterValues { it.id != target }.toMutableMap()
        }
    }

    override fun replaceAll(collaborators: List<Collaborator>) {
        synchronized(this) {
            _data.clear()
            collaborators.forEach { _data[it.collaborationId] = it }
        }
    }
}
