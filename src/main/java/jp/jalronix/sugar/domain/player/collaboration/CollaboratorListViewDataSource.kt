package jp.jalronix.sugar.domain.player.collaboration

import jp.jalronix.sugar.domain.player.Collaborator

/**
 * A read-only collaborator list for views; data holds the whole current list.
 */
interface CollaboratorListViewDataSource {

    val data: List<Collaborator>

    fun get(indexOf: Int): Collaborator? =
        this.data.getOrNull(indexOf)
}
