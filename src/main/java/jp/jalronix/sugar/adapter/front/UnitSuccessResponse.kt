/*
 * Reply body carrying only a success flag; Moshi generates its adapter.
 */
package jp.jalronix.sugar.adapter.front

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnitSuccessResponse(
    val success: Boolean
)
