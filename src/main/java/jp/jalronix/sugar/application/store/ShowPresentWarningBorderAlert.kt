/*
 * Suspending Presenter extension that forwards warningBorder unchanged to
 * storeApplicationPresentWarningBorderAlert.
 */
package jp.jalronix.sugar.application.store

suspend fun StoreApplication.Presenter.showPresentWarningBorderAlert(warningBorder: Int) {
    storeApplicationPresentWarningBorderAlert(warningBorder)
}
