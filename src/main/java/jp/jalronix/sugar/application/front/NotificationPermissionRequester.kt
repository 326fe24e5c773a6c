/*
 * Sorts notification permission by OS version, the permission check, the rationale flag and
 * whether it was asked before. requestPermission marks the first ask before requesting, so later
 * checks can tell a denial from an undecided state.
 */
package jp.jalronix.sugar.application.front

import android.content.pm.PackageManager
import android.os.Build

interface NotificationPermissionRequester {

    val firstTimeAsked: Boolean

    fun markAsFirstTimeAsked()

    suspend fun executeRequestPermission(): Boolean

    fun shouldShowRequestPermissionRationale(): Boolean

    fun checkSelfPermission(): Int

    fun areNotificationsEnabled(): OSNotificationPermission {
        // Below API 33 the runtime permission is not checked, so it counts as granted.
        if(Build.VERSION.SDK_INT < 33) return OSNotificationPermission.GRANTED

        // 権限がある場合は許可されている
        if(checkSelfPermission() == PackageManager.PERMISSION_GRANTED) return OSNotificationPermission.GRANTED

        // 権限がない場合は、OS のシステムによって拒否されている可能性があるか、
        // 一度目の通知許可リクエストの場合は「まだ判断されていない」という状態

        if(!shouldShowRequestPermissionRationale() && firstTimeAsked) {
            // OS側で「今後は表示しない」というチェックを入れているために拒否された
            return OSNotificationPermission.DENIED
        }

        // Reached when permission is not granted and either it was not yet asked or the rationale
        // can still be shown.
        return OSNotificationPermission.NOT_DETERMINED
    }

    suspend fun requestPermission(): Boolean {
        markAsFirstTimeAsked()
        return executeRequestPermission()
    }
}
