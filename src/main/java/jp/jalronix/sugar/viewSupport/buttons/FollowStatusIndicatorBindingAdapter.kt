/*
 * Connects the "mode" and "followStatus" XML attributes to FollowStatusIndicator's accessors,
 * passing nulls through unchanged.
 */
package jp.jalronix.sugar.viewSupport.buttons

import androidx.databinding.BindingAdapter
import jp.jalronix.sugar.application.front.FollowStatus

object FollowStatusIndicatorBindingAdapter {
    @BindingAdapter("mode")
    @JvmStatic
    fun setMode(view: FollowStatusIndicator, mode: FollowStatusIndicator.Mode?) {
        view.mode = mode
    }

    @BindingAdapter("followStatus")
    @JvmStatic
    fun setFollowStatus(view: FollowStatusIndicator, followStatus: FollowStatus?) {
        view.followStatus = followStatus
    }
}
