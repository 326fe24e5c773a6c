/*
 * Bundles a subscription tier with its price as text and a subscribed flag.
 */
package jp.jalronix.sugar.view.selectplan

import jp.jalronix.sugar.domain.subscription.SubscriptionTier

data class PlanData(
    val tier: SubscriptionTier,
    val price: String,
    val subscribed: Boolean
)
