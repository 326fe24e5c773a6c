/*
 * Lets layouts set the inSession, imageUrl and enableWager attributes on an ArtistLargeIcon. Each
 * adapter only forwards the value to the matching view method, which writes it into the icon's
 * view model.
 */
package jp.jalronix.sugar.viewSupport.images

import androidx.databinding.BindingAdapter

import jp.jalronix.sugar.domain.front.session.InSession

object ArtistLargeIconBindingAdapter {

    @JvmStatic
    @BindingAdapter("inSession")
    fun setInSession(view: ArtistLargeIcon, inSession: InSession?) {
        view.setByInSession(inSession)
    }

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun setImage(view: ArtistLargeIcon, imageUrl: String?) {
        view.setImageUrl(imageUrl)
    }

    @JvmStatic
    @BindingAdapter("enableWager")
    fun setEnableWager(view: ArtistLargeIcon, enableWager: Boolean) {
        view.setEnableWager(enableWager)
    }

}
