/*
 * Suspending purchase of a candy menu entry, returning a candy balance.
 */
package jp.jalronix.sugar.domain.purchase.candy

interface CandyStore {
    suspend fun purchase(menu: CandyMenu): CandyBalance
}
