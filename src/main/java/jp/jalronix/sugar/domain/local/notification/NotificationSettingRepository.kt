/*
 * Suspend get, list and store for per-user FollowingNotificationSetting; list takes an optional
 * UserId offset, null by default, while the two var properties are read and written without
 * suspending.
 */
package jp.jalronix.sugar.domain.local.notification

import jp.jalronix.sugar.domain.DisplayHistory
import jp.jalronix.sugar.domain.UserId

interface NotificationSettingRepository { // フォロー中ユーザーのコール設定
    suspend fun get(userId: UserId): FollowingNotificationSetting?
    suspend fun list(offset: UserId? = null): List<FollowingNotificationSetting>
    suspend fun store(setting: FollowingNotificationSetting)
    // 端末のコール設定がオフだった場合の、警告ポップアップの表示履歴
    var notificationDisableWarningDisplayHistory: DisplayHistory
    var globalCallSetting: Boolean
}
