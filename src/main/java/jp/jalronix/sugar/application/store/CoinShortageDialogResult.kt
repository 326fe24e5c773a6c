package jp.jalronix.sugar.application.store

import jp.jalronix.sugar.domain.purchase.coin.CoinMenu

/**
 * Outcome of the coin shortage dialog: the coin menu chosen in it, or Cancel when it was closed.
 */
sealed class CoinShortageDialogResult {
    data class Selected(val purchase: CoinMenu) : CoinShortageDialogResult()
    object Cancel : CoinShortageDialogResult()
}
