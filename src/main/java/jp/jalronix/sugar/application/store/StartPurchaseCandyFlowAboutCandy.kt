/*
 * Passes the menu to storeApplicationPresentAboutCandyDialog with false as the second argument,
 * where the WithPurchase variant passes true.
 */
package jp.jalronix.sugar.application.store

import jp.jalronix.sugar.domain.purchase.candy.CandyMenu

suspend fun StoreApplication.Presenter.startPurchaseCandyFlowAboutCandy(
    menu: CandyMenu,
) {
    storeApplicationPresentAboutCandyDialog(menu, false)
}
