/*
 * Suspending Presenter extension that passes the given error unchanged to
 * storeApplicationPresentError and returns when it finishes.
 */
package jp.jalronix.sugar.application.store

suspend fun StoreApplication.Presenter.showErrorThenRethrowError(error: Throwable) {
    storeApplicationPresentError(error)
}
