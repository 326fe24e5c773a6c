package jp.jalronix.sugar.adapter.front.account

import com.squareup.moshi.JsonClass

/**
 * Received as {"token": "..."}: the front token issued for an id and password.
 */
@JsonClass(generateAdapter = true)
data class AccessTokenResponse(
    val token: String
)
