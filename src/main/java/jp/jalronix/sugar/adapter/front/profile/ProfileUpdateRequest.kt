/*
 * Moshi-serializable request body for a profile update. Only the name is required, and every other
 * field may be null.
 */
package jp.jalronix.sugar.adapter.front.profile

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.front.account.SocialToken
import jp.jalronix.sugar.domain.front.profile.Gender
import jp.jalronix.sugar.domain.front.profile.ProfileValue
import jp.jalronix.sugar.infrastructure.time.YearMonthDay

@JsonClass(generateAdapter = true)
data class ProfileUpdateRequest(
    val name: String,
    val birthday: YearMonthDay?,
    val prefecture: String?,
    val gender: Gender?,
    val socialToken: SocialToken?
) {
    /**
     * Builds the request from a ProfileValue, flattening the prefecture to its rawValue string. A
     * null prefecture stays null.
     */
    constructor(profileValue: ProfileValue) : this(
        profileValue.name,
        profileValue.birthday,
        profileValue.prefecture?.rawValue,
        profileValue.gender,
        profileValue.socialToken
    )
}
