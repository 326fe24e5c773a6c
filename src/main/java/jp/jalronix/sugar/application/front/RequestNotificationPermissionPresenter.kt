/*
 * Holds the UI hooks for the notification permission flow: a prompt shown before the request, and
 * a notice for when permission is already denied.
 */
package jp.jalronix.sugar.application.front

interface RequestNotificationPermissionPresenter {
    //  通知許可のポップアップを表示する
    suspend fun requestNotificationPermissionPresenterShowPreRequest(): Boolean
    // 通知許可が２回目以降に、許可を求めた時に、すでに拒否されている場合
    suspend fun requestNotificationPermissionPresenterShowDenied()
}
