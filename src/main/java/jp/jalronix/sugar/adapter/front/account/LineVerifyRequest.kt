/*
 * Holds the accessToken for a verify request, which Moshi reads and writes through
 * LineVerifyRequestJsonAdapter.
 */
package jp.jalronix.sugar.adapter.front.account

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LineVerifyRequest(
    val accessToken: String
)
