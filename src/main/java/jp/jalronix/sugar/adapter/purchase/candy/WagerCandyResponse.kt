/*
 * Response body carrying the wagered token string read from JSON.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WagerCandyResponse(
    val wageredToken: String
)
