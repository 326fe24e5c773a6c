/*
 * Keeps heart view counters in memory and notifies weakly referenced listeners after each update.
 */
package jp.jalronix.sugar.adapter.player

import jp.jalronix.sugar.domain.player.heart.HeartViewDataStore
import java.lang.ref.WeakReference

internal class HeartViewDataStoreImpl : HeartViewDataStore {
    override var heartViewUploadCount = 0L
        private set
    override var heartViewTotalScore = 0L
        private set
    /**
     * Unlike the other two counters, this one can be set from outside and never triggers the
     * listeners.
     */
    override var heartViewPushButtonCount = 0L
    /**
     * Weak references let listeners be garbage collected; cleared entries stay in the list and are
     * skipped.
     */
    private val listeners = mutableListOf<WeakReference<HeartViewDataStore.Listener>>()

    /**
     * A null argument leaves that counter unchanged, and listeners are called even when both
     * arguments are null.
     */
    override fun update(uploadCount: Long?, totalScore: Long?) {
        uploadCount.also { value ->
            if (value != null) {
                heartViewUploadCount = value
            }
        }

        totalScore.also { value ->
            if (value != null) {
                heartViewTotalScore = value
            }
        }

        // call listener
        listeners.forEach { weakRef ->
            weakRef.get()?.onUpdate()
        }
    }

    override fun addListener(listener: HeartViewDataStore.Listener) {
        listeners.add(WeakReference(listener))
    }
}
