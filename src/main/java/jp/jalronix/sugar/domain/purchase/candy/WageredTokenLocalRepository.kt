/*
 * Suspending local store of wagered tokens keyed by user id, with deletion and explicit not-found
 * marking.
 */
package jp.jalronix.sugar.domain.purchase.candy

import jp.jalronix.sugar.domain.UserId

interface WageredTokenLocalRepository {
    suspend fun get(userId: UserId): WageredToken?
    suspend fun store(token: WageredToken)
    suspend fun delete(userId: UserId)
    suspend fun deleteAll()
    suspend fun storeAsNotFound(userId: UserId)
}
