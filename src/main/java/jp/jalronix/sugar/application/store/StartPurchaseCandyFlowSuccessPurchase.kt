/*
 * Suspending Presenter extension that only calls storeApplicationPresentSuccessPurchaseCandyDialog
 * and passes it no menu.
 */
package jp.jalronix.sugar.application.store

suspend fun StoreApplication.Presenter.startPurchaseCandyFlowSuccessPurchase() {
    storeApplicationPresentSuccessPurchaseCandyDialog()
}
