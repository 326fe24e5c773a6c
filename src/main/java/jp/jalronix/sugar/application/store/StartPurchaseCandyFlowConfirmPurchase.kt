/*
 * Passes the given menu unchanged to storeApplicationPresentConfirmPurchaseCandyDialog and
 * suspends until that call returns.
 */
package jp.jalronix.sugar.application.store

import jp.jalronix.sugar.domain.purchase.candy.CandyMenu

suspend fun StoreApplication.Presenter.startPurchaseCandyFlowConfirmPurchase(
    menu: CandyMenu,
) {
    storeApplicationPresentConfirmPurchaseCandyDialog(menu)
}
