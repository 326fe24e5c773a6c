/*
 * Suspending Presenter extension that only calls storeApplicationPresentLimitAlert, taking and
 * passing no arguments.
 */
package jp.jalronix.sugar.application.store

suspend fun StoreApplication.Presenter.showErrorThenRethrowLimitAlert() {
    storeApplicationPresentLimitAlert()
}
