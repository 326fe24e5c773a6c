/*
 * Suspending Presenter extension that delegates directly to storeApplicationPresentRecoveredAlert
 * and adds no logic of its own.
 */
package jp.jalronix.sugar.application.store

suspend fun StoreApplication.Presenter.showPresentRecoveredAlert() {
    storeApplicationPresentRecoveredAlert()
}
