/*
 * Lets layouts set the inSession and imageUrl attributes on an ArtistSmallIcon. Both adapters just
 * forward the value to the view's setters.
 */
package jp.jalronix.sugar.viewSupport.images

import androidx.databinding.BindingAdapter

import jp.jalronix.sugar.domain.front.session.InSession

object ArtistSmallIconBindingAdapter {

    @JvmStatic
    @BindingAdapter("inSession")
    fun setInSession(view: ArtistSmallIcon, inSession: InSession?) {
        view.setByInSession(inSession)
    }

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun setImage(view: ArtistSmallIcon, imageUrl: String?) {
        view.setImageUrl(imageUrl)
    }

}
