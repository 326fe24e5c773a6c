/*
 * Keeps an ordered list of in-lane participants, one per user id, and reports each append, update,
 * removal or full replacement by index to weakly held listeners. Mutations run under a lock on the
 * instance. While a user is on hold, deleting that user only sets deleteAfterUnhold. The removal
 * runs once hold changes, unless the same user is stored again first.
 */
package jp.jalronix.sugar.adapter.player

import java.lang.ref.WeakReference
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.player.participant.InLaneParticipant
import jp.jalronix.sugar.domain.player.participant.ParticipantListViewDataStore
import jp.jalronix.sugar.domain.player.participant.ParticipantListViewDataStore.Listener

internal class ParticipantListViewDataStoreImpl : ParticipantListViewDataStore {
    private var storage: MutableList<InLaneParticipant> = mutableListOf()

    /**
     * Weak references let listeners be collected without unregistering; cleared entries are
     * skipped, never pruned.
     */
    private val listeners = mutableListOf<WeakReference<Listener>>()

    override fun addListener(listener: Listener) {
        listeners += WeakReference(listener)
    }

    override fun update(userId: UserId, updateFunc: (InLaneParticipant) -> InLaneParticipant) {
        synchronized(this) {
            val index = storage.indexOfFirst { it.id == userId }
            if (index == -1) return
            val new = storage[index].let { updateFunc.invoke(it) }
            storage[index] = new
            listeners.forEach { it.get()?.onUpdateUser(index, new) }
        }
    }

    override fun store(participant: InLaneParticipant) {
        synchronized(this) {
            val index = storage.indexOfFirst { it.id == participant.id }
            if (index == -1) {
                storage.add(participant)
                // After the add, the new entry sits at index size - 1.
                listeners.forEach { it.get()?.onAppendUser(storage.size - 1, participant) }
            } else {
                storage[index] = participant
                listeners.forEach { it.get()?.onUpdateUser(index, participant) }
            }

            // holdした参加者が戻ってきているようなら、hold解除後の削除を取り消す。
            if (isHoldTarget(participant.id)) deleteAfterUnhold = false
        }
    }

    override fun delete(target: UserId) {
        synchronized(this) {
            val index = storage.indexOfFirst { it.id == target }
            // Unknown ids are ignored and leave the deferred-delete flag untouched.
            if (index == -1) return@synchronized

            if (isHoldTarget(target)) {
                deleteAfterUnhold = true
            } else {
                val user = storage[index]
                storage.removeAt(index)
                listeners.forEach { it.get()?.onRemoveUser(index, user) }
            }
        }
    }

    override fun replaceAll(participants: List<InLaneParticipant>) {
        synchronized(this) {
            // Copies the given list so the caller's later changes do not reach the store;
            // listeners get no index.
            storage = participants.toMutableList()
            listeners.forEach { it.get()?.onReplaceAllUser() }
        }
    }

    override val data: List<InLaneParticipant> get() {
        // Returns a copy, so readers iterate without holding the lock.
        return synchronized(this) { storage.toList() }
    }

    /**
     * Changing hold away from a user performs that user's deferred delete; e.g. hold = A,
     * delete(A) sets the flag, then hold = null removes A.
     */
    override var hold: UserId? = null
        set(value) {
            val currentHold = field
            if (currentHold == null) {
                field = value
            } else if (currentHold == value) {
                // 何もしない
            } else {
                // holdの解除
                if (deleteAfterUnhold) {
                    // The field changes before delete runs, otherwise isHoldTarget would still
                    // match and the delete would be deferred again.
                    field = value
                    deleteAfterUnhold = false
                    delete(currentHold)
                } else {
                    field = value
                }
            }
        }

    override var deleteAfterUnhold: Boolean = false
        private set

    private fun isHoldTarget(userId: UserId): Boolean {
        // No hold means no match.
        return hold?.equals(userId) ?: return false
    }
}
