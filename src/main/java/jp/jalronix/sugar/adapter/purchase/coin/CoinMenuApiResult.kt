/*
 * Holds one coin menu result, read by a Moshi-generated adapter: product id template, image Uri
 * and amount.
 */
package jp.jalronix.sugar.adapter.purchase.coin

import android.net.Uri
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CoinMenuApiResult(
    val productIdTemplate: String,
    val imageUrl: Uri,
    val amount: Int
    )
