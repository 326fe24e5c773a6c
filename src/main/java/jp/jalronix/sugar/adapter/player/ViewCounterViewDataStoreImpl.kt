/*
 * Holds the view counter's count and notifies weakly held listeners on every assignment, even when
 * the value is unchanged.
 */
package jp.jalronix.sugar.adapter.player

import jp.jalronix.sugar.domain.player.viewCount.ViewCounterViewDataStore
import java.lang.ref.WeakReference

class ViewCounterViewDataStoreImpl : ViewCounterViewDataStore {

    private val listeners = mutableListOf<WeakReference<ViewCounterViewDataStore.Listener>>()

    override var viewCounterViewCount: Int = 0
        set(value) {
            field = value
            // Listeners whose references were cleared are skipped but never removed from the list.
            listeners.forEach { it.get()?.onUpdate() }
        }

    override fun addListener(listener: ViewCounterViewDataStore.Listener) {
        listeners.add(WeakReference(listener))
    }
}
