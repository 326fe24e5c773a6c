/*
 * Holds the current tier threshold and notifies registered listeners whenever an unequal value is
 * assigned.
 */
package jp.jalronix.sugar.adapter.player

import jp.jalronix.sugar.application.player.TierThresholdDataSource
import jp.jalronix.sugar.application.player.TierThresholdDataStore
import jp.jalronix.sugar.domain.purchase.TierThreshold
import java.lang.ref.WeakReference

class TierThresholdDataStoreImpl(
    threshold: TierThreshold = TierThresholdImpl(listOf())
) : TierThresholdDataStore {

    /**
     * Weak references let listeners be collected without unregistering; cleared entries stay in
     * the list and are skipped on dispatch.
     */
    private val listeners = mutableListOf<WeakReference<TierThresholdDataSource.Listener>>()

    override fun addOnUpdateHandler(listener: TierThresholdDataSource.Listener) {
        listeners.add(WeakReference(listener))
    }

    override var threshold: TierThreshold = threshold
        set(value) {
            // An equal threshold, compared by equals, fires no update.
            if (field == value) return
            field = value

            dispatchHandlers()
        }

    private fun dispatchHandlers() {
        listeners.forEach { it.get()?.onUpdateTierThresholdData() }
    }
}
