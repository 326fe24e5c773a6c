/*
 * Holds a subscription's expiry time and token set, which SubscriptionJsonAdapter converts to and
 * from JSON.
 */
package jp.jalronix.sugar.domain.subscription

import com.squareup.moshi.JsonClass
import org.joda.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class Subscription(
    val expireDate: LocalDateTime,
    val token: Set<String>
) {
}
