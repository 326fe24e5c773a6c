/*
 * Defines a Moshi-serializable setting for one followed user, and its companion turns any
 * implementation of the domain interface into this concrete type so it can be written as JSON.
 */
package jp.jalronix.sugar.adapter.local.notification

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.domain.local.notification.FollowingNotificationSetting
import jp.jalronix.sugar.domain.local.notification.SoftwareNotificationPermission

@JsonClass(generateAdapter = true)
data class FollowingNotificationSettingImpl(
    override val userId: UserIdImpl,
    override val permission: SoftwareNotificationPermission,

    ) : FollowingNotificationSetting {

    companion object {
        operator fun invoke(domainObject: FollowingNotificationSetting): FollowingNotificationSettingImpl = when (domainObject) {
            // A foreign implementation is copied field by field, with its user id wrapped in
            // UserIdImpl, while an existing instance is returned as is.
            !is FollowingNotificationSettingImpl -> {
                FollowingNotificationSettingImpl(
                    userId = UserIdImpl(domainObject.userId),
                    permission = domainObject.permission,
                )
            }
            else -> {
                domainObject
            }
        }
    }
}
