/*
 * Backs a store screen by holding LiveData for the display mode, balances and loading flags, plus
 * two adapters whose item clicks are forwarded to a weakly held Listener. The purchase and
 * recovery entry points register this object as StoreApplication's update listener and set the
 * presenter before delegating, so that progress callbacks reach it. StoreApplication reports
 * menus, processing flags and balances through the UpdateListener overrides. Those overrides post
 * to LiveData or submit adapter lists on the main dispatcher. load runs on the IO dispatcher and
 * turns any thrown exception into the ConnectionError display mode.
 */
package jp.jalronix.sugar.view.store

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.karumi.weak.WeakReferenceDelegate
import jp.jalronix.sugar.application.store.StoreApplication
import jp.jalronix.sugar.domain.purchase.candy.CandyMenu
import jp.jalronix.sugar.domain.purchase.coin.CoinMenu
import jp.jalronix.sugar.infrastructure.extension.commaInserted
import jp.jalronix.sugar.infrastructure.livedata.default_
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class StoreViewModel(
    private val storeApplication: StoreApplication
) : ViewModel(), StoreApplication.UpdateListener {

    interface Listener {
        fun onRequestPurchaseCoin(coinMenu: CoinMenu)
        fun onRequestStartPurchaseCandyFlow(candyMenu: CandyMenu)
    }

    /**
     * The listener is held weakly, so item clicks are silently dropped once the listener is
     * collected or if it was never set.
     */
    var listener by WeakReferenceDelegate<Listener>()

    val displayMode = MutableLiveData<DisplayMode>().default_(DisplayMode.Available)

    val inPlayerStoreMode = MutableLiveData<InPlayerStoreMode>().default_(InPlayerStoreMode.Candy)

    /**
     * Flips between the two modes, and a null value is left unchanged.
     */
    fun toggleInPlayerStoreMode() {
        when (inPlayerStoreMode.value) {
            InPlayerStoreMode.Candy -> inPlayerStoreMode.value = InPlayerStoreMode.Coin
            InPlayerStoreMode.Coin -> inPlayerStoreMode.value = InPlayerStoreMode.Candy
            else -> {}
        }
    }

    enum class InPlayerStoreMode {
        Coin, Candy
    }

    val storeItemLoading = MutableLiveData<Boolean>().default_(false)

    private val _observableCoinPurchaseProcessing = MutableLiveData<Boolean>().default_(false)

    private val _coinBalance: MutableLiveData<String> = MutableLiveData()
    private val _candyBalance: MutableLiveData<String> = MutableLiveData()
    /**
     * Each adapter callback only forwards the tapped item's menu to listener.
     */
    val candyAdapter: CandyItemAdapter = CandyItemAdapter(::onRequestCandyDetail)
    val coinAdapter: CoinItemAdapter = CoinItemAdapter(::onRequestPurchaseCoin)

    private fun onRequestCandyDetail(candyItem: CandyItem) {
        listener?.onRequestStartPurchaseCandyFlow(candyItem.candyMenu)
    }

    private fun onRequestPurchaseCoin(item: CoinItem) {
        listener?.onRequestPurchaseCoin(item.coinMenu)
    }

    val observableCoinPurchaseProcessing: LiveData<Boolean>
        get() = _observableCoinPurchaseProcessing

    suspend fun purchaseCoin(
        coinMenu: CoinMenu,
        requireActivity: () -> Activity,
        presenter: StoreApplication.Presenter
    ) {
        // Listener and presenter are assigned before the call so that updates raised during the
        // purchase reach this view model.
        storeApplication.updatelistener = this
        storeApplication.presenter = presenter
        storeApplication.purchaseCoin(coinMenu, requireActivity)
    }

    suspend fun startPurchaseCandyFlow(
        candyMenu: CandyMenu,
        requireActivity: () -> Activity,
        withConfirm: Boolean,
        presenter: StoreApplication.Presenter
    ) {
        storeApplication.updatelistener = this
        storeApplication.presenter = presenter
        storeApplication.startPurchaseCandyFlow(candyMenu, requireActivity, withConfirm)
    }

    suspend fun recoveryIfNeed(presenter: StoreApplication.Presenter) {
        storeApplication.updatelistener = this
        storeApplication.presenter = presenter
        storeApplication.recoverIfNeed()
    }

    val coinBalance: LiveData<String>
        get() = _coinBalance
    val candyBalance: LiveData<String>
        get() = _candyBalance

    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            // This is set inside the coroutine, before load, so menu and balance updates raised by
            // load are received here.
            storeApplication.updatelistener = this@StoreViewModel
            try {
                storeApplication.load()
                displayMode.postValue(DisplayMode.Available)
            } catch (e: Exception) {
                Timber.e(e)
                displayMode.postValue(DisplayMode.ConnectionError)
            }
        }
    }

    fun finish() {
        storeApplication.finish()
    }

    fun reload() {
        // The cache is cleared synchronously, so it is already empty before load's IO coroutine
        // starts.
        storeApplication.clearBalanceCache()
        load()
    }

    override fun storeApplicationOnUpdateMenu(menu: StoreApplication.Menu) {
        // Callbacks may arrive off the main thread, so list submission is moved to Main, while the
        // other callbacks use postValue for the same reason.
        viewModelScope.launch(Dispatchers.Main) {
            candyAdapter.submitList(menu.candy.map(::CandyItem))
            coinAdapter.submitList(menu.coin.map(::CoinItem))
        }
    }

    override fun storeApplicationOnChangeProcessing(
        processing: Boolean,
        menuLoading: Boolean
    ) {
        // The two flags are posted independently, so observers may briefly see one updated before
        // the other.
        storeItemLoading.postValue(menuLoading)
        _observableCoinPurchaseProcessing.postValue(processing)
    }

    override fun storeApplicationOnChangeMyBalance(balance: StoreApplication.MyBalance) {
        _coinBalance.postValue(balance.coin.amount.commaInserted)
        _candyBalance.postValue(balance.candy.amount.commaInserted)
    }

    class Factory(
        private val storeApplication: StoreApplication
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and every request gets a StoreViewModel.
            return StoreViewModel(storeApplication) as T
        }
    }


    enum class DisplayMode {
        Available,
        ConnectionError
    }
}
