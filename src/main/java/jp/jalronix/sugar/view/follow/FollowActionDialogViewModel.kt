/*
 * Holds what the follow dialog displays as LiveData, and its button actions as nullable callbacks.
 * The fragment fills both, and the layout binds to them.
 */
package jp.jalronix.sugar.view.follow

import androidx.lifecycle.MutableLiveData

class FollowActionDialogViewModel {
  enum class Mode {
    NewFollow,
    Upgrade
  }

  var onPremiumFollow: (() -> Unit)? = null
  var onRegularFollow: (() -> Unit)? = null
  var onUnFollow: (() -> Unit)? = null
  var onCancel: (() -> Unit)? = null

  var onActOnSettlement: (() -> Unit)? = null
  var onFundsSettlement: (() -> Unit)? = null

  var imageUrl = MutableLiveData<String>()
  var price = MutableLiveData<String>()
  var title = MutableLiveData<String>()
  var mode = MutableLiveData<Mode>()
}
