/*
 * Holds the six values that ProfileValueBuilderImpl.build produces. Being a data class, it takes
 * equals, hashCode, copy and component functions from exactly these properties, and being
 * internal, it can only be built inside its module.
 */
package jp.jalronix.sugar.adapter.front.profile

import jp.jalronix.sugar.domain.front.account.SocialToken
import jp.jalronix.sugar.domain.front.profile.Gender
import jp.jalronix.sugar.domain.front.profile.IconModification
import jp.jalronix.sugar.domain.front.profile.ProfileValue
import jp.jalronix.sugar.infrastructure.Prefecture
import jp.jalronix.sugar.infrastructure.time.YearMonthDay

internal data class ProfileValueImpl(
    override val name: String,
    override val iconModification: IconModification,
    override val birthday: YearMonthDay?,
    override val prefecture: Prefecture?,
    override val gender: Gender?,
    override val socialToken: SocialToken?,
): ProfileValue
