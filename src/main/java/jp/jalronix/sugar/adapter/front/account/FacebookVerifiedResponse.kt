/*
 * Reply body carrying a Facebook social token; Moshi generates its adapter.
 */
package jp.jalronix.sugar.adapter.front.account

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.front.account.FacebookSocialToken

@JsonClass(generateAdapter = true)
data class FacebookVerifiedResponse(
    val token: FacebookSocialToken,
)
