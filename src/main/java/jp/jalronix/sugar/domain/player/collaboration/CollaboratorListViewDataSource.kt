package jp.jalronix.sugar.domain.player.collaboration

import jp.jalronix.sugar.domain.player.Collaborator

/**
 * A read-only collaborator list for views; getData returns the whole current list.
 */
interface CollaboratorListViewDataSource {

    fun getData(): List<Collaborator>

    fun get(indexOf: Int): Collaborator? =
        this.getData().find { it.id.rawValue == it.id.rawValue }
}
