/*
 * Suspends while turning an Authenticate into a FrontToken for that account.
 */
package jp.jalronix.sugar.domain.front.account

interface FrontTokenService {
    suspend fun get(auth: Authenticate): FrontToken
}
