/*
 * Ordered in-lane participant list that is changed by replaceAll, store, update and delete, with
 * listeners told positions or a whole-list replace.
 */
package jp.jalronix.sugar.domain.player.participant

import jp.jalronix.sugar.domain.UserId

interface ParticipantListViewDataStore {
    val data: List<InLaneParticipant>

    /**
     * Nullable and single, so at most one user id is held.
     */
    var hold: UserId?

    val deleteAfterUnhold: Boolean

    fun replaceAll(participants: List<InLaneParticipant>)

    // Returns the participant at the given position, or null when there is none.
    fun get(indexOf: Int): InLaneParticipant? = data.getOrNull(indexOf)

    fun store(participant: InLaneParticipant)

    /**
     * Takes a transform rather than a new value, so the result is built from the stored
     * participant.
     */
    fun update(
        userId: UserId,
        updateFunc: (InLaneParticipant) -> InLaneParticipant,
    )

    fun delete(target: UserId)

    fun addListener(listener: Listener)

    interface Listener {
        fun onAppendUser(
            pos: Int,
            participant: InLaneParticipant,
        )

        fun onRemoveUser(
            pos: Int,
            participant: InLaneParticipant,
        )

        fun onUpdateUser(
            pos: Int,
            participant: InLaneParticipant,
        )

        // Carries no data, so observers must reread data.
        fun onReplaceAllUser()
    }
}
