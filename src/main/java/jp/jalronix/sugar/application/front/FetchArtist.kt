/*
 * Looks up the target user id in the application's artist repository and returns that repository's
 * result unchanged.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.artist.ArtistsRepositoryResult

suspend fun ActionsToArtistApplication.fetchArtist(
    target: UserId,
): ArtistsRepositoryResult {
    return artistsRepository.get(target)
}
