package jp.jalronix.sugar.application.store

import jp.jalronix.sugar.domain.purchase.coin.CoinMenu

/**
 * Holds the coin menu chosen in the coin shortage dialog.
 */
data class CoinShortageDialogResult(val purchase: CoinMenu)
