/*
 * Shows two notification-permission dialogs on an Activity and turns each into a suspending call
 * that returns only once the user answers. Implementing classes supply the Activity through the
 * abstract property, and both dialogs load their strings and build against it. The pre-request
 * dialog reports whether the user agreed to be asked. The denied dialog offers a jump to the app's
 * settings screen and reports nothing.
 */
package jp.jalronix.sugar.view.notification

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.front.RequestNotificationPermissionPresenter
import jp.jalronix.sugar.infrastructure.notification.NotificationUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Notification送信の権限が許可されている必要がある場合に必要となる
 * そのため、Notification許可をリクエストする際に必要になる
 */
interface DefaultRequestNotificationPermissionPresenter : RequestNotificationPermissionPresenter {

    private val self: Activity get() = selfForDefaultRequestNotificationPermissionPresenter

    /**
     * Implementers return the Activity that hosts the dialogs; it is read again for every string
     * lookup and button press, so it must stay valid while a dialog is open.
     */
    val selfForDefaultRequestNotificationPermissionPresenter: Activity

    override suspend fun requestNotificationPermissionPresenterShowDenied() {
        // The coroutine resumes from a button listener or when the dialog is cancelled, so the
        // caller waits until the user taps a button or dismisses the dialog.
        suspendCoroutine<Unit> { continuation ->
            AlertDialog.Builder(self)
                .setTitle(self.getString(R.string.notificationRequest_disabledAlert_title))
                .setMessage(self.getString(R.string.notificationRequest_disabledAlert_message))
                .setPositiveButton(self.getString(R.string.notificationRequest_disabledAlert_gotoSettingButton)) { _, _ ->
                    NotificationUtil.openApplicationSetting(self)
                    // Settings are opened before resuming, so the caller continues with the
                    // settings screen already launched.
                    continuation.resume(Unit)
                }
                .setNegativeButton(self.getString(R.string.common_cancel)) { _, _ ->
                    continuation.resume(Unit)
                }
                .setOnCancelListener { continuation.resume(Unit) }
                .show()
        }
    }

    override suspend fun requestNotificationPermissionPresenterShowPreRequest(): Boolean {
        // True only for the approve button; the later button and cancelling the dialog both give
        // false.
        return suspendCoroutine { continuation ->
            AlertDialog.Builder(self)
                .setTitle(self.getString(R.string.notificationRequest_needPermissionAlert_title))
                .setMessage(self.getString(R.string.notificationRequest_needPermissionAlert_message))
                .setPositiveButton(self.getString(R.string.notificationRequest_needPermissionAlert_approveButton)) { _, _ ->
                    continuation.resume(true)
                }
                .setNegativeButton(self.getString(R.string.notificationRequest_needPermissionAlert_doItLaterButton)) { _, _ ->
                    continuation.resume(false)
                }
                .setOnCancelListener { continuation.resume(false) }
                .show()
        }
    }
}
