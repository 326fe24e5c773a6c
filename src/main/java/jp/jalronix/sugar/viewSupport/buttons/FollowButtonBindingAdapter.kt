/*
 * Connects XML attributes on FollowButton to its accessors, turning null Booleans into false so
 * data-bound expressions may be nullable.
 */
package jp.jalronix.sugar.viewSupport.buttons

import androidx.databinding.BindingAdapter
import jp.jalronix.sugar.application.front.FollowStatus

object FollowButtonBindingAdapter {
    /**
     * Another adapter also uses the attribute name "mode". Data binding chooses between them by
     * view type.
     */
    @BindingAdapter("mode")
    @JvmStatic
    fun setMode(view: FollowButton, mode: FollowButton.Mode?) {
        view.mode = mode
    }

    @BindingAdapter("needsPassword")
    @JvmStatic
    fun setNeedsPassword(view: FollowButton, needsPassword: Boolean?) {
        // A null needsPassword becomes false, which matches the view model's default.
        view.needsPassword = needsPassword ?: false
    }

    @BindingAdapter("enablePremiumFollow")
    @JvmStatic
    fun setEnablePremiumFollow(view: FollowButton, enablePremiumFollow: Boolean?) {
        view.enablePremiumFollow = enablePremiumFollow ?: false
    }

    @BindingAdapter("followStatus")
    @JvmStatic
    fun setFollowStatus(view: FollowButton, followStatus: FollowStatus?) {
        view.followStatus = followStatus
    }
}
