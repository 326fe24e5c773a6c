/*
 * Request body carrying one required menu id of type CandyMenuIdImpl.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PurchaseCandyRequest(
    val menuId: CandyMenuIdImpl,
)
