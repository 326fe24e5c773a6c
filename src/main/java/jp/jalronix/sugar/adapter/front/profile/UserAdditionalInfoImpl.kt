package jp.jalronix.sugar.adapter.front.profile

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.domain.front.profile.Gender
import jp.jalronix.sugar.domain.front.profile.UserAdditionalInfo
import jp.jalronix.sugar.infrastructure.Prefecture
import jp.jalronix.sugar.infrastructure.time.YearMonthDay

/**
 * [UserAdditionalInfo]の実装
 */
@JsonClass(generateAdapter = true)
data class UserAdditionalInfoImpl(
    override val birthday: YearMonthDay?,
    override val prefecture: Prefecture?,
    override val gender: Gender?,
): UserAdditionalInfo
