/*
 * Binds the layout attributes "profile" and "playerIncomingCallViewListener" to the matching
 * properties of PlayerIncomingCallView.
 */
package jp.jalronix.sugar.view.player.telecom

import androidx.databinding.BindingAdapter

import jp.jalronix.sugar.domain.Profile

object PlayerIncomingCallViewBindingAdapter {

    @JvmStatic
    @BindingAdapter("profile")
    fun setProfile(view: PlayerIncomingCallView, profile: Profile?) {
        view.profile = profile
    }

    @JvmStatic
    @BindingAdapter("playerIncomingCallViewListener")
    fun setListener(view: PlayerIncomingCallView, listener: PlayerIncomingCallView.Listener) {
        view.listener = listener
    }
}
