/*
 * Holds one coin row's item, colour flag and click callback for binding.
 */
package jp.jalronix.sugar.view.store

class CoinItemCellModel(
    val item: CoinItem,
    val inverseColor: Boolean,
    val clickListener: (CoinItem) -> Unit
)
