/*
 * Keeps the latest thumbnail for each user in memory and tells weakly held listeners when one is
 * stored. Each UserId is wrapped in UserIdImpl before it is used as a key, so get and store for
 * the same user meet through that wrapper's equality. get, store and clean lock on the instance,
 * and store calls listeners while still holding that lock.
 */
package jp.jalronix.sugar.adapter.player

import java.lang.ref.WeakReference

import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.player.participant.Thumbnail
import jp.jalronix.sugar.domain.player.participant.ThumbnailDataStore

class ThumbnailDataStoreImpl: ThumbnailDataStore {

    /**
     * Held weakly so registration does not keep a listener alive; cleared references are skipped
     * in store but stay in the list.
     */
    private val listeners = mutableListOf<WeakReference<ThumbnailDataStore.Listener>>()

    private var data = mutableMapOf<UserIdImpl, Thumbnail>()

    override fun addListener(listener: ThumbnailDataStore.Listener) {
        listeners.add(WeakReference(listener))
    }

    override fun get(userId: UserId): Thumbnail? {
        return synchronized(this) {
            data[UserIdImpl(userId)]
        }
    }

    override fun store(userId: UserId, thumbnail: Thumbnail) {
        synchronized(this) {
            // Replaces any earlier thumbnail for the user without calling release on it.
            data[UserIdImpl(userId)] = thumbnail
            listeners.forEach {
                it.get()?.onUpdate(userId)
            }
        }
    }

    override fun clean(keepList: List<UserId>) {
        synchronized(this) {
            // Builds a new map holding only the entries whose key keepList.contains accepts, so an
            // empty keepList drops every thumbnail.
            data = data.filter {
                keepList.contains(it.key)
            }.toMutableMap()
        }
    }
}
