/*
 * Exposes loadFollowerCount to loadArtistDetail; FORBIDDEN yields -1 instead of throwing.
 */
package jp.jalronix.sugar.view.artist.detail

internal suspend fun ArtistDetailViewModel.fetchFollowerCount(): Int {
    return loadFollowerCount()
}
