/*
 * Holds one dialog's close event and plan list model. The composable calls emitTouchClose, which
 * sets onTouchClose to Unit for its observers. The nested Factory supplies the subscription
 * service that the constructor needs.
 */
package jp.jalronix.sugar.view.selectplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.jalronix.sugar.domain.subscription.SubscriptionService

class SelectPlanDialogViewModel(
    subscriptionService: SubscriptionService
) : ViewModel() {
    /** 閉じるタッチイベントを扇動 */
    val onTouchClose: LiveData<Unit> get() = _onTouchClose
    private val _onTouchClose = MutableLiveData<Unit>()

    val planSelectViewModel = PlanSelectViewModel(subscriptionService)

    /**
     * Each call notifies active observers, even though the value is always Unit; setting value
     * must happen on the main thread.
     */
    fun emitTouchClose() {
        this._onTouchClose.value = Unit
    }

    class Factory(
        private val subscriptionService: SubscriptionService
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a SelectPlanDialogViewModel with the stored
         * service.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SelectPlanDialogViewModel(subscriptionService) as T
    }
}
