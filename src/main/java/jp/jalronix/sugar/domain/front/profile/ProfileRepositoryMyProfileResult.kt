/*
 * Result of a my-profile lookup: a Profile plus UserAdditionalInfo.
 */
package jp.jalronix.sugar.domain.front.profile

import jp.jalronix.sugar.domain.Profile

interface ProfileRepositoryMyProfileResult {

    val profile: Profile
    val additionalInfo: UserAdditionalInfo
}
