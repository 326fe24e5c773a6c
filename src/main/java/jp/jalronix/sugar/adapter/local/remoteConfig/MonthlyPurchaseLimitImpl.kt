/*
 * Holds the two integers of one MonthlyPurchaseLimit, with a Moshi adapter generated for parsing.
 */
package jp.jalronix.sugar.adapter.local.remoteConfig

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.local.remoteConfig.MonthlyPurchaseLimit

@JsonClass(generateAdapter = true)
data class MonthlyPurchaseLimitImpl(
    override val each: Int,
    override val limit: Int,
) : MonthlyPurchaseLimit
