/*
 * Suspending store of a wager request, returning a WageredToken.
 */
package jp.jalronix.sugar.domain.purchase.candy

interface WageredCandyBalanceRepository {
    suspend fun store(wagerRequest: WagerRequest): WageredToken
}
