/*
 * Turns four inputs (size mode, password need, premium-follow availability and follow status) into
 * one display state exposed as LiveData. Each property setter stores its value and immediately
 * recomputes the state. Setting several properties one after another therefore emits intermediate
 * states. eventualMode has no value until the first setter runs.
 */
package jp.jalronix.sugar.viewSupport.buttons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.jalronix.sugar.application.front.FollowStatus

class FollowButtonViewModel {
    // - Nested

    enum class EventualMode {
        Hide,
        ShortNotFollow,
        LongNotFollow,
        ShortLockedNotFollow,
        LongLockedNotFollow,
        ShortUpgrade,
        LongUpgrade,
        ShortFollowing,
        LongFollowing,
    }

    // - Property

    var mode: FollowButton.Mode? = null
        set(newValue) {
            field = newValue
            // Recomputing inside each setter means the state never lags behind any single input.
            updateEventualMode()
        }

    var needsPassword: Boolean = false
        set(newValue) {
            field = newValue
            updateEventualMode()
        }

    var enablePremiumFollow: Boolean = false
        set(newValue) {
            field = newValue
            updateEventualMode()
        }

    var followStatus: FollowStatus? = null
        set(newValue) {
            field = newValue
            updateEventualMode()
        }

    /**
     * LiveData's setValue must run on the main thread, so every property setter must too.
     */
    private var _eventualMode: MutableLiveData<EventualMode> = MutableLiveData()
    val eventualMode: LiveData<EventualMode> get() = _eventualMode

    // - Func

    private fun updateEventualMode() {
        val followStatus = followStatus
        val needsPassword = needsPassword
        // A null mode counts as Short.
        val isLong = (mode ?: FollowButton.Mode.Short) == FollowButton.Mode.Long
        val enablePremiumFollow = enablePremiumFollow
        // Conditions are tested top to bottom and the first match wins. For NOT_FOLLOW, only
        // needsPassword and length matter. For FOLLOWING, enablePremiumFollow is checked before
        // the plain following rows, so it wins: FOLLOWING, null mode and premium enabled give
        // ShortUpgrade. PREMIUM_FOLLOWING always shows Following. A null or other status falls
        // through to Hide.
        _eventualMode.value = when {
            followStatus == FollowStatus.NOT_FOLLOW && !needsPassword && !isLong -> EventualMode.ShortNotFollow
            followStatus == FollowStatus.NOT_FOLLOW && !needsPassword && isLong -> EventualMode.LongNotFollow
            followStatus == FollowStatus.NOT_FOLLOW && needsPassword && !isLong -> EventualMode.ShortLockedNotFollow
            followStatus == FollowStatus.NOT_FOLLOW && needsPassword && isLong -> EventualMode.LongLockedNotFollow
            followStatus == FollowStatus.FOLLOWING && !isLong && enablePremiumFollow -> EventualMode.ShortUpgrade
            followStatus == FollowStatus.FOLLOWING && isLong && enablePremiumFollow -> EventualMode.LongUpgrade
            followStatus == FollowStatus.FOLLOWING && !isLong -> EventualMode.ShortFollowing
            followStatus == FollowStatus.PREMIUM_FOLLOWING && !isLong -> EventualMode.ShortFollowing
            followStatus == FollowStatus.FOLLOWING && isLong -> EventualMode.LongFollowing
            followStatus == FollowStatus.PREMIUM_FOLLOWING && isLong -> EventualMode.LongFollowing
            else -> EventualMode.Hide
        }
    }
}
