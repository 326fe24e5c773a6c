/*
 * Purchase limit settings split into adult and young limits by an Int borderAge.
 */
package jp.jalronix.sugar.domain.local.remoteConfig

interface MonthlyPurchaseLimitConfig {
    val adult: MonthlyPurchaseLimit
    val young: MonthlyPurchaseLimit
    val borderAge: Int
}
