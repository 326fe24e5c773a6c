/*
 * Dismisses the coin purchase dialog by calling the presenter's dismiss-any-dialog method.
 */
package jp.jalronix.sugar.application.store

internal suspend fun StoreApplication.Presenter.dismissPurchaseCoinDialog(
) {
    storeApplicationDismissAnyDialog()
}
