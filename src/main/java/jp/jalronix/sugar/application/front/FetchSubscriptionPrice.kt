/*
 * Returns the subscribe service's price map, keyed by subscription tier with prices as strings,
 * unchanged.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.domain.subscription.SubscriptionTier

suspend fun ActionsToArtistApplication.fetchSubscriptionPrice(): Map<SubscriptionTier, String> {
    return subscribeService.pricePerSubscription()
}
