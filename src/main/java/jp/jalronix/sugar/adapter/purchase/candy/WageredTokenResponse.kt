/*
 * Carries the wagered token string parsed from a JSON response body.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class WageredTokenResponse(
    val wageredToken: String
)
