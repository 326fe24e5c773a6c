/*
 * Moshi-mapped pair of updated candy and coin balances, both required integers.
 */
package jp.jalronix.sugar.adapter.purchase.candy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class PurchaseCandyBalanceResult(
    val updatedCandyBalance: Int,
    val updatedCoinBalance: Int,
)
