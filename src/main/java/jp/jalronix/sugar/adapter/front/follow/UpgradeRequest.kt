/*
 * Request body that pairs a userId with a set of subscription tokens, serialized through Moshi.
 */
package jp.jalronix.sugar.adapter.front.follow

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.adapter.UserIdImpl

@JsonClass(generateAdapter = true)
data class UpgradeRequest(
    val userId: UserIdImpl,
    val subscriptionToken: Set<String>,
)
