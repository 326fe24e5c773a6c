/*
 * Request body pairing a recipient string with an integer amount.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WagerCandyRequest(
    val to: String,
    val amount: Int
)
