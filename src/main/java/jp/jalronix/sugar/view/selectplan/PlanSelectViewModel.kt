/*
 * Holds the state of a plan-selection screen: one-shot touch events as LiveData, and the plan
 * list, busy flag and footer visibility as StateFlows. load() fetches prices and the current
 * subscription, turns them into PlanData rows, and always ends by clearing busy and showing the
 * footer. The terms and unsubscribe touches are set by emit and cleared by consume once handled.
 * Factory builds the model with the given service.
 */
package jp.jalronix.sugar.view.selectplan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.domain.subscription.SubscriptionService
import jp.jalronix.sugar.domain.subscription.SubscriptionTier
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PlanSelectViewModel(private val subscriptionService: SubscriptionService) : ViewModel() {

    private val _onTouchTier = MutableLiveData<SubscriptionTier>()
    val onTouchTier : LiveData<SubscriptionTier> = _onTouchTier

    /**
     * The tier touch has no consume method, so the last tier stays set and a newly attached
     * observer receives it again.
     */
    fun emitTouchTier(tier: SubscriptionTier) {
        _onTouchTier.value = tier
    }

    /**
     * Observers of the two touches must ignore null, since this is how a handled touch is cleared.
     */
    private val _onTouchTerms = MutableLiveData<Unit?>()
    val onTouchTerms : LiveData<Unit?> = _onTouchTerms

    fun emitOnTouchTerms() {
        _onTouchTerms.value = Unit
    }

    fun consumeTouchTerms() {
        _onTouchTerms.value = null
    }
    private val _onTouchUnsubscribe = MutableLiveData<Unit?>()
    val onTouchUnsubscribe : LiveData<Unit?> = _onTouchUnsubscribe

    fun emitOnTouchUnsubscribe() {
        _onTouchUnsubscribe.value = Unit
    }

    fun consumeTouchUnsubscribe() {
        _onTouchUnsubscribe.value = null
    }

    /**
     * Empty until the first successful load.
     */
    private val plan = MutableStateFlow(arrayOf<PlanData>())
    val planState: StateFlow<Array<PlanData>> = plan.asStateFlow()

    /**
     * Starts true so the screen shows busy before load() has run.
     */
    private val _busy = MutableStateFlow(true)
    val busyState: StateFlow<Boolean> = _busy.asStateFlow()

    private val hideFooter = MutableStateFlow(true)
    val hideFooterState: StateFlow<Boolean> = hideFooter.asStateFlow()

    fun load() {
        viewModelScope.launch {
            try {
                _busy.value = true
                val prices = subscriptionService.pricePerSubscription()
                val subscription = subscriptionService.current()
                // The current tier is derived from the number of subscription tokens
                val tier = when (val token = subscription?.token) {
                    null -> null
                    else -> SubscriptionTier.fromInt(token.count())
                }
                // Only tiers that have a price become rows, in the order of
                // SubscriptionTier.entries. The row equal to the derived tier is marked current,
                // and with no subscription no row is marked.
                plan.value = SubscriptionTier.entries.mapNotNull {
                    val price = prices[it] ?: return@mapNotNull null
                    return@mapNotNull PlanData(it, price, it == tier)
                }.toTypedArray()
            } catch (e: CancellationException) {
                // Rethrowing lets cancellation of viewModelScope stop the coroutine; the finally
                // block still runs.
                throw e
            } catch (e: Exception) {
                // On a failed fetch the previously shown plans are kept.
            } finally {
                _busy.value = false
                hideFooter.value = false
            }
        }
    }

    /**
     * Reads and writes the same flag as busyState, so callers can change it outside load().
     */
    var busy: Boolean
        get() = _busy.value
        set(value) {
            _busy.value = value
        }

    class Factory(private val subscriptionService: SubscriptionService) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always returns a PlanSelectViewModel, so the cast holds only when
         * that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PlanSelectViewModel(subscriptionService= subscriptionService) as T
        }
    }
}
