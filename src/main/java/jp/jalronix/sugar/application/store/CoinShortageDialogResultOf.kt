/*
 * Passes the target candy menu and the coin menu list to the presenter's coin shortage dialog
 * call, then returns the CoinShortageDialogResult that call suspends for.
 */
package jp.jalronix.sugar.application.store

import jp.jalronix.sugar.domain.purchase.candy.CandyMenu
import jp.jalronix.sugar.domain.purchase.coin.CoinMenu

internal suspend fun StoreApplication.Presenter.coinShortageDialogResultOf(
    targetCandyMenu: CandyMenu,
    menu: List<CoinMenu>,
): CoinShortageDialogResult {
    return storeApplicationPresentCoinShortageDialog(
        targetCandyMenu,
        menu,
    )
}
