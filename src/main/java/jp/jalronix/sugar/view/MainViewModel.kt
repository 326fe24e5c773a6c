/*
 * Tracks whether the session is still valid by trying to fetch the user's own profile on the
 * injected dispatcher and publishing the result through LiveData, which reads false until the
 * first reload finishes. The nested factory builds the view model from a repository and
 * dispatcher. handledDeepLink is plain mutable state that lives as long as the view model.
 */
package jp.jalronix.sugar.view

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import jp.jalronix.sugar.domain.front.profile.ProfileRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(
    private val profileRepository: ProfileRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    private val _loggedIn = MutableLiveData<Boolean>(false)
    val loggedIn: LiveData<Boolean>
        get() = _loggedIn
    var handledDeepLink: Uri? = null

    class Factory(
        private val profileRepository: ProfileRepository,
        private val dispatcher: CoroutineDispatcher
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a MainViewModel, so callers must only ask it for
         * that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MainViewModel(profileRepository, dispatcher) as T
    }

    fun reloadLoggedIn() {
        viewModelScope.launch {
            // Being able to fetch the own profile means the session is still valid
            val logined = withContext(dispatcher) {
                // Any exception, not only an auth failure, counts as logged out. The value is set
                // after withContext returns, back on the main-thread scope.
                try {
                    profileRepository.getMyself()
                    true
                } catch (e: Exception) {
                    false
                }
            }
            _loggedIn.value = logined
        }
    }
}
