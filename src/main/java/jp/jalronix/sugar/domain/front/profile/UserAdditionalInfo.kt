/*
 * Optional user attributes (birthday, prefecture and gender), each nullable;
 * ProfileRepositoryMyProfileResult exposes them beside the profile.
 */
package jp.jalronix.sugar.domain.front.profile

import jp.jalronix.sugar.infrastructure.Prefecture
import jp.jalronix.sugar.infrastructure.time.YearMonthDay

interface UserAdditionalInfo {
    val birthday: YearMonthDay?
    val prefecture: Prefecture?
    val gender: Gender?
}
