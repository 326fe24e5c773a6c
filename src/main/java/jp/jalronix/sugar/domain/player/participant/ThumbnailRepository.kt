/*
 * Suspending store for one Thumbnail that returns nothing.
 */
package jp.jalronix.sugar.domain.player.participant

interface ThumbnailRepository {
    suspend fun store(thumb: Thumbnail)
}
