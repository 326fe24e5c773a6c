/*
 * Maps a Data value to its profile icon, which may be null.
 */
package jp.jalronix.sugar.view.artist.detail

internal object ArtistIconSelector : (Data) -> String? {
    override fun invoke(it: Data) = it.artistInfo.profile.icon
}
