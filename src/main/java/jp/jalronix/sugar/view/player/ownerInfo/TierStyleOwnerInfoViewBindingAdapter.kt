/*
 * Binding adapters that let layouts set the owner profile, both data sources and the tier listener
 * on a TierStyleOwnerInfoView; each one assigns the matching property.
 */
package jp.jalronix.sugar.view.player.ownerInfo

import androidx.databinding.BindingAdapter
import jp.jalronix.sugar.application.player.TierThresholdDataSource
import jp.jalronix.sugar.application.player.WageredCandyDataSource
import jp.jalronix.sugar.domain.Profile

object TierStyleOwnerInfoViewBindingAdapter {
    @BindingAdapter("profile")
    @JvmStatic
    fun setProfile(view: TierStyleOwnerInfoView, profile: Profile?) {
        // The profile attribute maps to owner, whose setter ignores an unchanged value and
        // otherwise reloads name and icon.
        view.owner = profile
    }

    @BindingAdapter("wageredCandyDataSource")
    @JvmStatic
    fun setWageredCandyDataSource(view: TierStyleOwnerInfoView, dataSource: WageredCandyDataSource?) {
        view.wageredCandyDataSource = dataSource
    }

    @BindingAdapter("tierThresholdDataSource")
    @JvmStatic
    fun setTierThresholdDataSource(view: TierStyleOwnerInfoView, dataSource: TierThresholdDataSource?) {
        view.tierThresholdDataSource = dataSource
    }

    @BindingAdapter("listener")
    @JvmStatic
    fun setListener(view: TierStyleOwnerInfoView, listener: TierStyleOwnerInfoView.Listener?) {
        view.listener = listener
    }
}
