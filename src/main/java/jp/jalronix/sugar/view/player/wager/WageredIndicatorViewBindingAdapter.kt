/*
 * Binds the layout attribute "dataSource" to the dataSource property of WageredIndicatorView.
 */
package jp.jalronix.sugar.view.player.wager

import androidx.databinding.BindingAdapter

import jp.jalronix.sugar.application.player.WageredCandyDataSource

object WageredIndicatorViewBindingAdapter {

    @JvmStatic
    @BindingAdapter("dataSource")
    fun setDataSource(view: WageredIndicatorView, dataSource: WageredCandyDataSource?) {
        view.dataSource = dataSource
    }
}
