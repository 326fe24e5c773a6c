/*
 * Data-class implementation of the CoinMenu domain interface that holds a localized price string,
 * amount, product id and image Uri. The companion invoke lets callers write CoinMenuImpl(menu) to
 * turn any CoinMenu into this concrete type.
 */
package jp.jalronix.sugar.adapter.purchase.coin

import android.net.Uri
import jp.jalronix.sugar.domain.purchase.coin.CoinMenu

data class CoinMenuImpl(
    override val localizePrice: String,
    override val amount: Int,
    override val productId: String,
    override val imageUrl: Uri
): CoinMenu {
    companion object {
        // Reuses the instance when it already is a CoinMenuImpl, otherwise copies its values
        operator fun invoke(domainObject: CoinMenu) = (domainObject as? CoinMenuImpl) ?: run {
            CoinMenuImpl(
                localizePrice = domainObject.localizePrice,
                amount = domainObject.amount,
                productId = domainObject.productId,
                imageUrl = domainObject.imageUrl
            )
        }
    }
}
