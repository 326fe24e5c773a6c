/*
 * Coin product: string product id, coin amount, localized price text and image.
 */
package jp.jalronix.sugar.domain.purchase.coin

import android.net.Uri

interface CoinMenu {
    val productId: String
    val amount: Int
    val localizePrice: String
    val imageUrl: Uri
}
