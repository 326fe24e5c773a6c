/*
 * Row model for one artist cell: exposes the artist data to the layout and turns clicks into
 * callbacks keyed by the profile's user id.
 */
package jp.jalronix.sugar.view.top.home.artistList

import jp.jalronix.sugar.application.front.FollowStatus
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.artist.Artist
import jp.jalronix.sugar.domain.front.session.InSession

data class ArtistListViewItem(
    val artist: Artist,
    val profile: Profile,
    val inSession: InSession?,
    val followStatus: FollowStatus,
    private val toggleFollowClickedListener: (UserId) -> Unit,
    private val artistClickListener: (UserId) -> Unit,
) {
    /**
     * Both handlers pass profile.id, not an artist id, to the adapter's listeners.
     */
    fun onFollowToggleClicked() = toggleFollowClickedListener(profile.id)

    fun onArtistClicked() = artistClickListener(profile.id)
}
