/*
 * Fake SubscriptionService for previews: its subscription expires one day from now, holds
 * placeholder strings counted by the constructor, and it reports fixed yen prices.
 */
package jp.jalronix.sugar.view.selectplan

import android.app.Activity
import jp.jalronix.sugar.domain.subscription.Subscription
import jp.jalronix.sugar.domain.subscription.SubscriptionService
import jp.jalronix.sugar.domain.subscription.SubscriptionTier
import jp.jalronix.sugar.infrastructure.purchase.SubscriptionAdapter
import org.joda.time.LocalDateTime

/**
 * Without an argument one placeholder tier is held, so previews show a subscribed row.
 */
class DummySubscriptionService(private val currentTier: Int? = 1) : SubscriptionService {
    /**
     * currentTier 3 gives {dummy0, dummy1, dummy2}; null, zero or negative gives an empty set.
     */
    override suspend fun current(): Subscription =
        Subscription(
            LocalDateTime.now().plusDays(1),
            (0 until (currentTier ?: 0)).map { "dummy$it" }.toSet()
        )

    override suspend fun subscribe(
        tier: SubscriptionTier, activity: Activity
    ): Pair<Subscription, SubscriptionAdapter.ChangeMode> {
        throw NotImplementedError()
    }

    override suspend fun recovery(): Subscription {
        throw NotImplementedError()
    }

    /**
     * Only three tiers are priced; other tiers look up to null.
     */
    override suspend fun pricePerSubscription(): Map<SubscriptionTier, String> = mapOf(
        SubscriptionTier.TIER1 to "\u00a5500",
        SubscriptionTier.TIER2 to "\u00a51,000",
        SubscriptionTier.TIER3 to "\u00a51,000",
    )
}
