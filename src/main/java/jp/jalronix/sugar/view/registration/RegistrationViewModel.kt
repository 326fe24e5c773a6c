/*
 * Turns login-screen outcomes into single Event values on a LiveData that the screen observes.
 * Social login results, debug registration and the register-later button each post an event. A
 * successful login and register-later both go through onComplete, which stores a DisplayState
 * marking the initial registration flow complete and then posts Event.Complete. consumeEvent
 * resets the value to null, so a re-attached observer sees null rather than an event already
 * handled.
 */
package jp.jalronix.sugar.view.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.adapter.local.history.DisplayStateImpl
import jp.jalronix.sugar.adapter.local.history.DisplayStates
import jp.jalronix.sugar.application.debug.DebugRegisterApplication
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.local.crashlytics.CrashlyticsService
import jp.jalronix.sugar.domain.front.account.SocialLoginMethod
import jp.jalronix.sugar.domain.local.history.DisplayState
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class RegistrationViewModel(
    private val debugRegisterApplication: DebugRegisterApplication,
    private val crossServiceAnalytics: CrossServiceAnalytics,
    private val crashlyticsService: CrashlyticsService,
    private val displayStateLocalRepository: DisplayStateLocalRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Writes use value, not postValue, so every method that sets it must run on the main thread.
     */
    private val _event = MutableLiveData<Event>()
    val event: LiveData<Event>
        get() = _event

    fun onSocialLoginResult(method: SocialLoginMethod, result: SocialLoginResult) {
        // Only NeedRegistration carries the token and profile forward; the screen uses them for
        // the next step.
        when (result) {
            is SocialLoginResult.SuccessLogin -> {
                onComplete()
            }
            is SocialLoginResult.NeedRegistration -> {
                _event.value = Event.SocialRegisterSuccess(
                    token = result.socialToken,
                    profile = result.socialProfile
                )
            }
            is SocialLoginResult.Cancel -> {
                // A cancel only logs and posts no event, so the current screen stays unchanged.
                Timber.d("login canceled: $method")
            }
            is SocialLoginResult.Error -> {
                Timber.e(result.e)
                // The error is reported before the error event is posted, which carries only the
                // method.
                crashlyticsService.recordErrorWithConnectionState(result.e)
                _event.value = Event.SocialRegisterError(method)
            }
        }
    }

    fun consumeEvent() {
        _event.value = null
    }

    fun debugRegister() {
        // viewModelScope runs on the main thread, so register runs on the injected dispatcher and
        // the event is set after returning to main. The job is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            try {
                val profile = withContext(dispatcher) {
                    debugRegisterApplication.register()
                }
                _event.value = Event.DebugRegisterSuccess(profile)
            } catch (e: Exception) {
                Timber.e(e)
                _event.value = Event.DebugRegisterError(e)
            }
        }
    }

    fun onRegistrationLaterClicked() {
        // 後でボタン
        crossServiceAnalytics.setUserProfile("loginStatus", "guest")

        onComplete()
    }

    private fun onComplete() {
        val current: DisplayState = DisplayStateImpl(
            DisplayStates.completeInitialRegistrationFlow,
            "3.4.0"
        )
        // The completion state is stored before the event is posted, so it is already saved when
        // the observer reacts.
        displayStateLocalRepository.store(current)
        _event.value = Event.Complete
    }

    class Factory(
        private val debugRegisterApplication: DebugRegisterApplication,
        private val crossServiceAnalytics: CrossServiceAnalytics,
        private val crashlyticsService: CrashlyticsService,
        private val displayStateLocalRepository: DisplayStateLocalRepository,
        private val dispatcher: CoroutineDispatcher
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is not checked; this always builds a RegistrationViewModel and casts it
         * unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return RegistrationViewModel(
                debugRegisterApplication = debugRegisterApplication,
                crossServiceAnalytics = crossServiceAnalytics,
                crashlyticsService = crashlyticsService,
                displayStateLocalRepository = displayStateLocalRepository,
                dispatcher = dispatcher
            ) as T
        }
    }
}
