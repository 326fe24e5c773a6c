/*
 * Four states of the candy purchase dialog, each holding callbacks for its buttons.
 */
package jp.jalronix.sugar.view.store.dialog

import jp.jalronix.sugar.view.store.CoinItem

sealed class CandyPurchaseDialogMode {
    data class About(
        val onClickExchange: () -> Unit,
        val onCancel: () -> Unit
    ) : CandyPurchaseDialogMode()

    data class Confirm(
        val onClickContinue: () -> Unit,
        val onCancel: () -> Unit
    ) : CandyPurchaseDialogMode()

    /**
     * Lists coin items to buy; onPurchaseCoin receives the chosen one.
     */
    data class CoinShortage(
        val coinItems: List<CoinItem>,
        val onPurchaseCoin: (CoinItem) -> Unit,
        val onCancel: () -> Unit
    ) : CandyPurchaseDialogMode()

    data class Complete(
        val onOk: () -> Unit
    ) : CandyPurchaseDialogMode()
}
