/*
 * Candy menu entry typed as an Entity of CandyMenuId, with image, price and amount.
 */
package jp.jalronix.sugar.domain.purchase.candy

import android.net.Uri

import jp.jalronix.sugar.domain.Entity

interface CandyMenu: Entity<CandyMenuId> {
    val imageUrl: Uri
    val price: Int
    val amount: Int
}
