/*
 * Wraps coin and candy menu entries in one list item type with display price, display name and a
 * click callback that takes an ItemData, so one list can hold both kinds.
 */
package jp.jalronix.sugar.view.debug.purchase

import jp.jalronix.sugar.domain.purchase.candy.CandyMenu
import jp.jalronix.sugar.domain.purchase.coin.CoinMenu

sealed class ItemData {
    abstract val price: String
    abstract val name: String
    abstract val onClick: (ItemData) -> Unit

    data class Coin(
        val coinMenu: CoinMenu,
        override val onClick: (ItemData) -> Unit
    ) : ItemData() {
        override val price: String
            get() = coinMenu.localizePrice
        override val name: String
            get() = "コイン x ${coinMenu.amount}"
    }

    data class Candy(
        val candyMenu: CandyMenu,
        override val onClick: (ItemData) -> Unit
    ) : ItemData() {
        /**
         * Candy price text joins the raw menu price with a unit suffix, while Coin uses the menu's
         * ready-made localized price string.
         */
        override val price: String
            get() = "${candyMenu.price}コイン"
        override val name: String
            get() = "こんぺいとう x ${candyMenu.amount}"
    }
}
