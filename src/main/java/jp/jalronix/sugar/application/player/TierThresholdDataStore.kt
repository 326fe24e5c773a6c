/*
 * Makes threshold writable on top of the read-only source.
 */
package jp.jalronix.sugar.application.player

import jp.jalronix.sugar.domain.purchase.TierThreshold

interface TierThresholdDataStore: TierThresholdDataSource {
    override var threshold: TierThreshold
}
