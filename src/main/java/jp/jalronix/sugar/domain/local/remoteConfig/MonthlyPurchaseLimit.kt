/*
 * A purchase limit expressed as two Int values, limit and each.
 */
package jp.jalronix.sugar.domain.local.remoteConfig

interface MonthlyPurchaseLimit {
    val limit: Int
    val each: Int
}
