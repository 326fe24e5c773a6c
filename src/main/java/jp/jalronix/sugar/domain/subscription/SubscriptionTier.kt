/*
 * Ranks subscription tiers by the maximum follow count each one allows, and maps a count or a
 * subscription back to its tier.
 */
package jp.jalronix.sugar.domain.subscription

enum class SubscriptionTier(val maxFollow: Int) {
    TIER1(1),
    TIER2(2),
    TIER3(3),
    TIER4(4),
    TIER5(5),
    TIER99(99);

    /**
     * Compares by maxFollow, so TIER2.isSameOrLower(TIER3) is true.
     */
    fun isSameOrLower(tier: SubscriptionTier): Boolean {
        return this.maxFollow <= tier.maxFollow
    }

    companion object {
        fun fromInt(maxFollow: Int): SubscriptionTier? {
            return values().find { it.maxFollow == maxFollow }
        }

        fun fromSubscription(subscription: Subscription?): SubscriptionTier? {
            // The tier is found from the token count. A count with no matching tier, such as 0 or
            // 6, gives null.
            return subscription?.let { s -> values().find { it.maxFollow == s.token.size } }
        }
    }
}
