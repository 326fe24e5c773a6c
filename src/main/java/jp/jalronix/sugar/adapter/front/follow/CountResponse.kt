/*
 * Holds one integer count that is read from a JSON object.
 */
package jp.jalronix.sugar.adapter.front.follow

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountResponse(
        val count: Int
)
