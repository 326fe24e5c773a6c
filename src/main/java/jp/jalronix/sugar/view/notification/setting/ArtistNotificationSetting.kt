/*
 * Pairs a profile with the notification permission shown for it in the artist list.
 */
package jp.jalronix.sugar.view.notification.setting

import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.local.notification.SoftwareNotificationPermission

data class ArtistNotificationSetting(
    val profile: Profile,
    val permission: SoftwareNotificationPermission
)
