/*
 * Pairs a UserId with the SoftwareNotificationPermission chosen for that user.
 */
package jp.jalronix.sugar.domain.local.notification

import jp.jalronix.sugar.domain.UserId

interface FollowingNotificationSetting {
    val userId: UserId
    val permission: SoftwareNotificationPermission
}
