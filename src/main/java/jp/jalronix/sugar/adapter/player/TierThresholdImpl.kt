/*
 * Maps between tiers and the minimum amount each requires. Tier 0 needs 0 and tier 1 needs 1,
 * while tiers 2 and up use the received thresholds. Those thresholds are filtered and sorted so
 * that index i holds the threshold for tier i + 2, and equality depends only on that normalized
 * list.
 */
package jp.jalronix.sugar.adapter.player

import jp.jalronix.sugar.domain.purchase.TierThreshold

class TierThresholdImpl(
    receivedTierThreshold: List<Int>
) : TierThreshold {

    // Thresholds for tier 2 and above; tiers 0 and 1 are implied
    private val receivedTierThreshold: List<Int>

    init {
        // Example: [5, 1, 20, 0] keeps [5, 20], so tier 2 needs 5 and tier 3 needs 20.
        val valid = receivedTierThreshold.filter { it > 1 }
        this.receivedTierThreshold = valid.sorted()
    }

    override fun require(tier: Int): Int? {
        return when {
            tier < 0         -> null
            tier == 0        -> 0
            tier == 1        -> 1
            // With no thresholds, every tier of 2 or above requires 1; with thresholds, a tier
            // past the list's end gives null.
            this.receivedTierThreshold.isEmpty() -> 1
            else             -> this.receivedTierThreshold.getOrNull(tier - 2)
        }
    }

    override fun tier(amount: Int): Int {
        // With [5, 20]: amount 25 gives index 1 and tier 3, amount 7 gives tier 2, amount 3 gives
        // tier 1, and 0 or below gives tier 0.
        val index = this.receivedTierThreshold.indexOfLast { it <= amount }
        return when {
            index != -1       -> index + 2
            amount >= 1       -> 1
            else              -> 0
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TierThresholdImpl

        if (receivedTierThreshold != other.receivedTierThreshold) return false

        return true
    }

    override fun hashCode(): Int {
        return receivedTierThreshold.hashCode()
    }
}
