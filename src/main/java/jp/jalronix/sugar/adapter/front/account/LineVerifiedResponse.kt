/*
 * Holds the token from a verification response, which Moshi parses through
 * LineVerifiedResponseJsonAdapter.
 */
package jp.jalronix.sugar.adapter.front.account

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.front.account.LineSocialToken

@JsonClass(generateAdapter = true)
data class LineVerifiedResponse(
    val token: LineSocialToken
)
