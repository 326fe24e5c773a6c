/*
 * The request body for Moshi that holds the list of purchase-and-signature pairs.
 */
package jp.jalronix.sugar.adapter.subscription

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionRequest(
    val purchases: List<AndroidPurchaseAndSignaturePair>
)
