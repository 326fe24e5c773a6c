/*
 * Bundles an Artist with its Profile and a nullable InSession for the artist detail view.
 */
package jp.jalronix.sugar.view.artist.detail

import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.front.artist.Artist
import jp.jalronix.sugar.domain.front.session.InSession

data class ArtistInfo(
    val artist: Artist,
    val profile: Profile,
    val inSession: InSession?,
)
