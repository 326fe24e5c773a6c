/*
 * Suspending lookup of the wagered token for an artist's user id, possibly null.
 */
package jp.jalronix.sugar.domain.purchase.candy

import jp.jalronix.sugar.domain.UserId

interface WageredCandyRepository {
    suspend fun get(userIdOfArtist: UserId): WageredToken?
}
