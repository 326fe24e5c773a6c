/*
 * Suspending artist lookups return ArtistsRepositoryResult lists for keyword search and
 * recommendations, or single results by UserId, and resolve aliases to UserIds; listeners receive
 * artist lists through onGetArtists.
 */
package jp.jalronix.sugar.domain.front.artist

import jp.jalronix.sugar.domain.UserId

interface ArtistRepository {
    fun addListener(listener: Listener)
    /**
     * Both keyword and offset are nullable; offset is an ArtistId, not a count.
     */
    suspend fun search(keyword: String?, offset: ArtistId?): List<ArtistsRepositoryResult>
    suspend fun recommendArtists(): List<ArtistsRepositoryResult>
    suspend fun get(userId: UserId): ArtistsRepositoryResult
    suspend fun resolveAlias(alias: String): UserId

    interface Listener {
        fun onGetArtists(results: List<ArtistsRepositoryResult>)
    }
}
