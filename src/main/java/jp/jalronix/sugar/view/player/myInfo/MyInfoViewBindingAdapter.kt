/*
 * Binding adapters that let layouts set the profile and playerStatus attributes on MyInfoView;
 * each passes its value, null included, straight to the view's property.
 */
package jp.jalronix.sugar.view.player.myInfo

import androidx.databinding.BindingAdapter
import jp.jalronix.sugar.application.player.ParticipantPlayerStatus
import jp.jalronix.sugar.domain.Profile

/**
 * Called by data binding from layout attributes, not from Kotlin code.
 */
@Suppress("unused")
object MyInfoViewBindingAdapter {
    @BindingAdapter("profile")
    @JvmStatic
    fun setProfile(view: MyInfoView, profile: Profile?) {
        view.profile = profile
    }

    @BindingAdapter("playerStatus")
    @JvmStatic
    fun setPlayerStatus(view: MyInfoView, playerStatus: ParticipantPlayerStatus?) {
        view.playerStatus = playerStatus
    }
}
