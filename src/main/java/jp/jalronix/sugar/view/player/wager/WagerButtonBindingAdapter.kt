/*
 * Connects layout attributes to the properties of WagerButton. Setting either
 * flyingCandyAnimationView or flyingCandyAnimationTargetView recomputes the flying target once
 * both are present. A repeated dataSource is ignored by the view's own setter.
 */
package jp.jalronix.sugar.view.player.wager

import android.view.View

import androidx.databinding.BindingAdapter

import jp.jalronix.sugar.application.player.WageredCandyDataSource
import jp.jalronix.sugar.view.player.wager.animations.FlyingCandyAnimationView

object WagerButtonBindingAdapter {

    @JvmStatic
    @BindingAdapter("dataSource")
    fun setDataSource(view: WagerButton, dataSource: WageredCandyDataSource?) {
        view.dataSource = dataSource
    }

    @JvmStatic
    @BindingAdapter("flyingCandyAnimationView")
    fun setCandyAnimationView(view: WagerButton, animation: FlyingCandyAnimationView?) {
        view.flyingCandyAnimationView = animation
    }

    @JvmStatic
    @BindingAdapter("flyingCandyAnimationTargetView")
    fun setCandyFlyingTarget(view: WagerButton, target: View?) {
        view.flyingCandyAnimationTargetView = target
    }

    @JvmStatic
    @BindingAdapter("listener")
    fun setButtonListener(view: WagerButton, listener: WagerButton.Listener?) {
        view.listener = listener
    }
}
