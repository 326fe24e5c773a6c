/*
 * Moshi-parsed remote config holding one purchase limit for young users, one for adults, and
 * borderAge dividing them.
 */
package jp.jalronix.sugar.adapter.local.remoteConfig

import com.squareup.moshi.JsonClass
import jp.jalronix.sugar.domain.local.remoteConfig.MonthlyPurchaseLimitConfig

@JsonClass(generateAdapter = true)
data class MonthlyPurchaseLimitConfigImpl(
    override val young: MonthlyPurchaseLimitImpl,
    override val adult: MonthlyPurchaseLimitImpl,
    override val borderAge: Int,
) : MonthlyPurchaseLimitConfig
