package jp.jalronix.sugar.adapter.front.account

import com.squareup.moshi.JsonClass

/**
 * Facebookのトークンを検証するためのリクエストです。
 *
 * @param accessToken Facebookのアクセストークン
 */
@JsonClass(generateAdapter = true)
data class FacebookVerifyRequest(
    val accessToken: String
)
