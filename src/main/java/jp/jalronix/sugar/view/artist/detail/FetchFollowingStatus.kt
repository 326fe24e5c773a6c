/*
 * Forwards to loadFollowingStatus so loadArtistDetail can fetch it concurrently.
 */
package jp.jalronix.sugar.view.artist.detail

import jp.jalronix.sugar.application.front.FollowStatus

internal suspend fun ArtistDetailViewModel.fetchFollowingStatus(): FollowStatus {
    return loadFollowingStatus()
}
