/*
 * Profile data to be saved: a name, an icon change, and an optional birthday, prefecture, gender
 * and social token.
 */
package jp.jalronix.sugar.domain.front.profile

import jp.jalronix.sugar.domain.front.account.SocialToken
import jp.jalronix.sugar.infrastructure.Prefecture
import jp.jalronix.sugar.infrastructure.time.YearMonthDay

interface ProfileValue {
    /**
     * WIDTH and HEIGHT are both 500 and can be read without an instance.
     */
    companion object {
        const val WIDTH = 500
        const val HEIGHT = 500
    }

    val name: String

    /**
     * Delete, NotChange or Replace from this package; only Replace carries a bitmap.
     */
    val iconModification: IconModification

    val birthday: YearMonthDay?

    val prefecture: Prefecture?

    val gender: Gender?

    val socialToken: SocialToken?
}
