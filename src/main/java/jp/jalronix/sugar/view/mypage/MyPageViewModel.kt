/*
 * Drives the my-page screen from one private State holder, exposed as LiveData. load() sets
 * Loading, fetches the current user's profile on the injected dispatcher, and posts Login, Logout
 * or Error. icon, name and the three boolean flags are each mapped from that state. Factory builds
 * instances with the given repository and dispatcher.
 */
package jp.jalronix.sugar.view.mypage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class MyPageViewModel(
    private val profileRepository: ProfileRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Holds the running load, so a repeated load() can skip while one is active.
     */
    private var job: Job? = null

    // 各種ボタンタップの処理
    var listener: (() -> Unit)? = null

    /**
     * Starts as Loading, so icon and name read null and every flag reads false until load() posts
     * a result.
     */
    private val state = MutableLiveData<State>(State.Loading)

    val icon: LiveData<String?> = state.map { state ->
        when (state) {
            is State.Login -> state.profile.icon
            else -> null
        }
    }

    val name: LiveData<String?> = state.map { state ->
        when (state) {
            is State.Login -> state.profile.name
            else -> null
        }
    }

    val showLogin: LiveData<Boolean> = state.map { state ->
        when (state) {
            is State.Login -> true
            else -> false
        }
    }

    val showLogout: LiveData<Boolean> = state.map { state ->
        when (state) {
            is State.Logout -> true
            else -> false
        }
    }

    val hasError: LiveData<Boolean> = state.map { state ->
        when (state) {
            is State.Error -> true
            else -> false
        }
    }

    fun onSupportButtonClicked() {
        listener?.invoke()
    }

    fun load() {
        // Calls made while a fetch is still running are dropped. After it completes, load()
        // fetches again.
        if (job?.isActive == true) {
            return
        }
        job = viewModelScope.launch {
            state.value = State.Loading
            // The outer job stays active until this child finishes, which is what the isActive
            // check above relies on.
            launch(dispatcher) {
                val newState = try {
                    profileRepository.getMyself().run {
                        State.Login(profile)
                    }
                } catch (e: Exception) {
                    // FORBIDDEN means the user is not logged in
                    if (e is FrontServerError && e.category == FrontServerErrorCategory.FORBIDDEN) {
                        State.Logout
                    } else {
                        Timber.e(e)
                        State.Error(e)
                    }
                }
                // postValue is used because this block runs on the injected dispatcher, which may
                // not be the main thread.
                state.postValue(newState)
            }
        }
    }

    class Factory(
        private val profileRepository: ProfileRepository,
        private val dispatcher: CoroutineDispatcher
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns a MyPageViewModel whatever modelClass is asked for, so the cast is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return MyPageViewModel(profileRepository, dispatcher) as T
        }
    }
}
