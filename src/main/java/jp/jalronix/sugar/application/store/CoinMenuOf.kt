/*
 * Returns the coin menu list by awaiting the coin menu repository's list call.
 */
package jp.jalronix.sugar.application.store

import jp.jalronix.sugar.domain.purchase.coin.CoinMenu

internal suspend fun StoreApplication.coinMenuOf(): List<CoinMenu>
    = coinMenuRepository.list()
