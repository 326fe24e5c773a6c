package jp.jalronix.sugar.adapter.front.account

import com.squareup.moshi.JsonClass

/**
 * Sent as {"token": "..."}: the social token that the verify calls returned.
 */
@JsonClass(generateAdapter = true)
data class SocialTokenLoginRequest(
    val token: String
)
