/*
 * Request body with a single userId field, read and written through Moshi.
 */
package jp.jalronix.sugar.adapter.front.follow

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.adapter.UserIdImpl

@JsonClass(generateAdapter = true)
data class UnfollowRequest(
    val userId: UserIdImpl,
)
