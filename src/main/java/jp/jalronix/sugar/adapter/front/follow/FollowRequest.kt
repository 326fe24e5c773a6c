/*
 * Holds a user id and a nullable password, read and written as JSON by a generated Moshi adapter.
 */
package jp.jalronix.sugar.adapter.front.follow

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.UserIdImpl

@JsonClass(generateAdapter = true)
data class FollowRequest(
    val userId: UserIdImpl,
    val password: String?
)
