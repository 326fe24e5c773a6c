/*
 * Maps a Data value to the profile name from its artist info.
 */
package jp.jalronix.sugar.view.artist.detail

internal object ArtistNameSelector : (Data) -> String {
    override fun invoke(it: Data) = it.artistInfo.profile.name
}
