/*
 * Returns the candy menu list by awaiting the candy menu repository's list call.
 */
package jp.jalronix.sugar.application.store

import jp.jalronix.sugar.domain.purchase.candy.CandyMenu

internal suspend fun StoreApplication.candyMenuOf(): List<CandyMenu>
    = candyMenuRepository.list()
