package jp.jalronix.sugar.domain.subscription

import android.app.Activity
import jp.jalronix.sugar.infrastructure.exception.CancelException
import jp.jalronix.sugar.infrastructure.purchase.SubscriptionAdapter
import kotlin.Pair

interface SubscriptionService {
    @Throws(CancelException::class)
    suspend fun subscribe(
        tier: SubscriptionTier,
        activity: Activity
    ): Pair<Subscription, SubscriptionAdapter.ChangeMode?>

    suspend fun current(): Subscription?
    suspend fun recovery(): Subscription
    suspend fun pricePerSubscription(): Map<SubscriptionTier, String>
}
