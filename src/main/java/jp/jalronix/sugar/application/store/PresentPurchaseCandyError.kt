/*
 * Forwards the exception from a failed candy purchase to the presenter's error display.
 */
package jp.jalronix.sugar.application.store

internal suspend fun StoreApplication.Presenter.presentPurchaseCandyError(
    e: Exception,
) {
    storeApplicationPresentError(e)
}
