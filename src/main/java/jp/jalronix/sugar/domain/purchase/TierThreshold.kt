/*
 * Maps an amount to a tier, and a tier to its required amount or null.
 */
package jp.jalronix.sugar.domain.purchase

interface TierThreshold {
    fun tier(amount: Int): Int
    fun require(tier: Int): Int?
}
