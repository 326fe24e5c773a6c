/*
 * Read access to the current tier threshold, plus listeners that are told when it is updated.
 */
package jp.jalronix.sugar.application.player

import jp.jalronix.sugar.domain.purchase.TierThreshold

interface TierThresholdDataSource {
    fun addOnUpdateHandler(listener: Listener)
    val threshold: TierThreshold

    interface Listener {
        fun onUpdateTierThresholdData()
    }
}
