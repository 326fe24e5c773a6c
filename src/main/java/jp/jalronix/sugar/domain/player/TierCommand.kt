/*
 * A Command carrying TierThreshold values for its handler to apply.
 */
package jp.jalronix.sugar.domain.player

import jp.jalronix.sugar.domain.purchase.TierThreshold

interface TierCommand : Command {
    val thresholds: TierThreshold
}
