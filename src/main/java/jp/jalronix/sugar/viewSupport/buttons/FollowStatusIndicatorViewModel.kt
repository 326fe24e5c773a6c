/*
 * Turns a follow status and a display mode into one EventualMode that observers read through
 * LiveData. Setting either property recomputes the value at once, so the two can be set in any
 * order, and each assignment publishes an update.
 */
package jp.jalronix.sugar.viewSupport.buttons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import jp.jalronix.sugar.application.front.FollowStatus

class FollowStatusIndicatorViewModel {
  enum class EventualMode {
    Hide,
    ShortNotFollow,
    LongNotFollow,
    ShortFollowing,
    LongFollowing,
    ShortPremiumFollowing,
    LongPremiumFollowing,
  }

  var followStatus: FollowStatus? = null
    set(value) {
      field = value
      updateEventualMode()
    }
  var mode: FollowStatusIndicator.Mode? = null
    set(value) {
      field = value
      updateEventualMode()
    }

  private val _eventualMode = MutableLiveData<EventualMode>()
  val eventualMode: LiveData<EventualMode> get() = _eventualMode

  private fun updateEventualMode() {
    // A null mode counts as Long, and any mode other than Long selects the short variants.
    val isLong = (mode ?: FollowStatusIndicator.Mode.Long) == FollowStatusIndicator.Mode.Long
    // A null followStatus, or a status other than the three checked, falls to Hide. For example,
    // FOLLOWING with a null mode gives LongFollowing.
    val mode = when {
      followStatus == FollowStatus.NOT_FOLLOW && !isLong -> EventualMode.ShortNotFollow
      followStatus == FollowStatus.NOT_FOLLOW && isLong -> EventualMode.LongNotFollow
      followStatus == FollowStatus.FOLLOWING && !isLong -> EventualMode.ShortFollowing
      followStatus == FollowStatus.PREMIUM_FOLLOWING && !isLong -> EventualMode.ShortPremiumFollowing
      followStatus == FollowStatus.FOLLOWING && isLong -> EventualMode.LongFollowing
      followStatus == FollowStatus.PREMIUM_FOLLOWING && isLong -> EventualMode.LongPremiumFollowing
      else -> EventualMode.Hide
    }
    _eventualMode.value = mode
  }
}
