/*
 * Holds a single user ID, mapped to and from JSON by Moshi.
 */
package jp.jalronix.sugar.adapter.front.artist

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.UserIdImpl

@JsonClass(generateAdapter = true)
public data class AliasResolveResult(
    val userId: UserIdImpl,
)
