/*
 * Suspending Presenter extension that only calls storeApplicationDismissAnyDialog, taking no
 * arguments.
 */
package jp.jalronix.sugar.application.store

suspend fun StoreApplication.Presenter.startPurchaseCandyFlowDismissDialog() {
    storeApplicationDismissAnyDialog()
}
