/*
 * Holds the purchase dialog's current mode in LiveData, empty until first set.
 */
package jp.jalronix.sugar.view.store.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * コイン交換を行うダイアログのViewModel
 */
class CandyPurchaseDialogViewModel : ViewModel() {
    val mode = MutableLiveData<CandyPurchaseDialogMode>()

    class Factory : ViewModelProvider.NewInstanceFactory() {
        // Unchecked cast: always returns this ViewModel whatever class is asked for.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            CandyPurchaseDialogViewModel() as T
    }
}
