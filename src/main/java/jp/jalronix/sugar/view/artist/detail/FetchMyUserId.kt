/*
 * Forwards to loadMyProfile; null when no profile is loaded.
 */
package jp.jalronix.sugar.view.artist.detail

import jp.jalronix.sugar.domain.UserId

internal suspend fun ArtistDetailViewModel.fetchMyUserId(): UserId? {
    return loadMyProfile()
}
