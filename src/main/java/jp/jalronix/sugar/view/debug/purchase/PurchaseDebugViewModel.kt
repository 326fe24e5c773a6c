/*
 * Backs a debug purchase screen that loads the store menu into one item list, loads coin and candy
 * balances, and consumes purchases from the billing adapter. Each action launches a viewModelScope
 * coroutine with CoroutineUtil.onlyLoggingExceptionHandler. Item clicks are forwarded to
 * purchaseListener, which is looked up only when an item is clicked, so it can be set after
 * loadItems. Factory supplies the store, billing adapter and dispatcher.
 */
package jp.jalronix.sugar.view.debug.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.application.store.StoreApplication
import jp.jalronix.sugar.domain.purchase.candy.CandyBalance
import jp.jalronix.sugar.domain.purchase.coin.CoinBalance
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class PurchaseDebugViewModel(
    private val storeApplication: StoreApplication,
    private val inAppBillingAdapter: InAppBillingAdapter,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * When null, item clicks do nothing; each item's callback reads this field at click time
     * rather than capturing it.
     */
    var purchaseListener: ((ItemData) -> Unit)? = null

    private var _coinBalance = MutableLiveData<CoinBalance>()
    val coinBalance: LiveData<CoinBalance> get() = _coinBalance
    private var _candyBalance = MutableLiveData<CandyBalance>()
    val candyBalance: LiveData<CandyBalance> get() = _candyBalance

    private val _itemData = MutableLiveData<List<ItemData>>()
    val itemData: LiveData<List<ItemData>> get() = _itemData

    fun loadItems() {
        // viewModelScope runs on the main dispatcher by default, which is why the result is
        // assigned with value rather than postValue.
        viewModelScope.launch(CoroutineUtil.onlyLoggingExceptionHandler) {
            storeApplication.loadMenu()
            // If loadMenu leaves menu null, the current list stays unchanged; otherwise coin items
            // are placed before candy items.
            storeApplication.menu?.apply {
                _itemData.value =
                    coin.map { ItemData.Coin(it) { itemData -> purchaseListener?.invoke(itemData) } } +
                            candy.map { ItemData.Candy(it) { itemData -> purchaseListener?.invoke(itemData) } }
            }
        }
    }

    fun loadBalance() {
        // Runs on the injected dispatcher, so results go out through postValue; a missing balance
        // posts null to both observers.
        viewModelScope.launch(dispatcher + CoroutineUtil.onlyLoggingExceptionHandler) {
            storeApplication.loadAmounts()
            _coinBalance.postValue(storeApplication.myBalance?.coin)
            _candyBalance.postValue(storeApplication.myBalance?.candy)
        }
    }

    fun consumeAll() {
        viewModelScope.launch(CoroutineUtil.onlyLoggingExceptionHandler) {
            // Consumes tokens one at a time in order; an exception from one consumeItem call stops
            // the remaining ones.
            inAppBillingAdapter.queryPurchases().forEach {
                inAppBillingAdapter.consumeItem(it.purchaseToken)
            }
        }
    }

    class Factory(
        private val storeApplication: StoreApplication,
        private val inAppBillingAdapter: InAppBillingAdapter,
        private val dispatcher: CoroutineDispatcher
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a PurchaseDebugViewModel, so the unchecked cast
         * only holds when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PurchaseDebugViewModel(
                storeApplication,
                inAppBillingAdapter,
                dispatcher
            ) as T
        }
    }
}
