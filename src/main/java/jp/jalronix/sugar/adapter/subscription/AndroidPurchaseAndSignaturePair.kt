/*
 * A Moshi-serialized pair of one purchase string and its signature.
 */
package jp.jalronix.sugar.adapter.subscription

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AndroidPurchaseAndSignaturePair(
    val purchase: String,
    val signature: String
)
