/*
 * Lets layouts set the profile attribute on an OldStyleOwnerInfoView, which forwards it to the
 * view's binding.
 */
package jp.jalronix.sugar.view.player.ownerInfo

import androidx.databinding.BindingAdapter
import jp.jalronix.sugar.domain.Profile

object OldStyleOwnerInfoViewBindingAdapter {
    @BindingAdapter("profile")
    @JvmStatic
    fun setProfile(view: OldStyleOwnerInfoView, profile: Profile?) {
        view.profile = profile
    }
}
