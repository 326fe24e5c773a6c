/*
 * Matches startPurchaseCandyFlowAboutCandy except that storeApplicationPresentAboutCandyDialog
 * receives true as its second argument instead of false.
 */
package jp.jalronix.sugar.application.store

import jp.jalronix.sugar.domain.purchase.candy.CandyMenu

suspend fun StoreApplication.Presenter.startPurchaseCandyFlowAboutCandyWithPurchase(
    menu: CandyMenu,
) {
    storeApplicationPresentAboutCandyDialog(menu, true)
}
