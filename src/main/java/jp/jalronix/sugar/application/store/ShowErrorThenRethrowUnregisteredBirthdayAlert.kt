/*
 * Suspending Presenter extension that only calls storeApplicationPresentUnregisteredBirthdayAlert,
 * taking and passing no arguments.
 */
package jp.jalronix.sugar.application.store

suspend fun StoreApplication.Presenter.showErrorThenRethrowUnregisteredBirthdayAlert() {
    storeApplicationPresentUnregisteredBirthdayAlert()
}
