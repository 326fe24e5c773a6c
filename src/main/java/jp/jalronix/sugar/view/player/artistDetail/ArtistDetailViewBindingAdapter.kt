/*
 * Data binding adapters that let layouts set an ArtistDetailView's profile, artist and listener
 * attributes, each by assigning the matching view property.
 */
package jp.jalronix.sugar.view.player.artistDetail

import androidx.databinding.BindingAdapter
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.front.artist.Artist

object ArtistDetailViewBindingAdapter {

    @JvmStatic
    @BindingAdapter("profile")
    fun setProfile(view: ArtistDetailView, profile: Profile?) {
        view.profile = profile
    }

    /**
     * Shares the name setProfile with the method above; the parameter type separates the
     * overloads, and this one serves the "artist" attribute.
     */
    @JvmStatic
    @BindingAdapter("artist")
    fun setProfile(view: ArtistDetailView, artist: Artist?) {
        view.artist = artist
    }

    @JvmStatic
    @BindingAdapter("listener")
    fun setListener(view: ArtistDetailView, listener: ArtistDetailView.Listener) {
        view.listener = listener
    }
}
