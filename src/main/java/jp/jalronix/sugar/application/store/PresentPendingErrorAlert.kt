/*
 * Shows the pending error alert by delegating to the presenter's matching method.
 */
package jp.jalronix.sugar.application.store

internal suspend fun StoreApplication.Presenter.presentPendingErrorAlert(
) {
    storeApplicationPresentPendingErrorAlert()
}
