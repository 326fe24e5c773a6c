/*
 * Concrete result of a my-profile lookup that Moshi can serialize, pairing the profile with its
 * additional info. Both fields are required and non-null.
 */
package jp.jalronix.sugar.adapter.front.profile

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.front.profile.ProfileRepositoryMyProfileResult

@JsonClass(generateAdapter = true)
data class ProfileRepositoryMyProfileResultImpl(
    override val profile: ProfileImpl,
    override val additionalInfo: UserAdditionalInfoImpl
) : ProfileRepositoryMyProfileResult
