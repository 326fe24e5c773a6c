/*
 * Maps a Data value to the text of its artist info's artist.
 */
package jp.jalronix.sugar.view.artist.detail

internal object ArtistBioSelector : (Data) -> String {
    override fun invoke(it: Data) = it.artistInfo.artist.text
}
