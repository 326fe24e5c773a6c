/*
 * Turns a Facebook access token into profile data exposed as LiveData for the debug screen.
 * onLoggedIn flags the login at once, then launches a coroutine on the injected dispatcher that
 * awaits loadAccountInfo. loadAccountInfo wraps the callback-based Graph "me" request in
 * suspendCoroutine. The name and picture URL are posted when the request returns, while failures
 * are logged. Factory exists so the dispatcher can be passed in through the constructor.
 */
package jp.jalronix.sugar.view.debug

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.facebook.AccessToken
import com.facebook.GraphRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class FacebookLoginDebugViewModel(private val dispatcher: CoroutineDispatcher) : ViewModel() {

    /**
     * Starts as false, so bindings show the logged-out state until onLoggedIn runs.
     */
    private val _isLoggedIn = MutableLiveData(false)
    fun isLoggedIn(): LiveData<Boolean> = _isLoggedIn

    private val _name = MutableLiveData<String>()
    fun getName(): LiveData<String> = _name

    private val _imageUrl = MutableLiveData<String>()
    fun getImageUrl(): LiveData<String> = _imageUrl


    // Suspends until the Graph API "me" request delivers its callback
    private suspend fun loadAccountInfo(accessToken: AccessToken) =
        suspendCoroutine<FacebookUser> { continuation ->
            val request = GraphRequest.newMeRequest(accessToken) { obj, response ->
                if (response?.error != null) {
                    // Any Graph error resumes with a bare IOException, which the catch in
                    // onLoggedIn logs.
                    continuation.resumeWithException(IOException())
                } else {
                    // The picture URL stays null when either "picture" or its "data" object is
                    // missing.
                    val picture = obj?.optJSONObject("picture")?.optJSONObject("data")
                    val pictureUrl = picture?.optString("url")
                    // The "unknown" fallback applies only when the response object itself is null.
                    val name = obj?.getString("name") ?: "unknown"
                    continuation.resume(FacebookUser(name, pictureUrl))
                }
            }
            // Limits the response to id, name and picture, the fields the parsing above reads.
            request.parameters = bundleOf("fields" to "id,name,picture")
            request.executeAsync()

        }

    fun onLoggedIn(accessToken: AccessToken) {
        // postValue delivers the value to observers on the main thread, whichever thread calls
        // this.
        _isLoggedIn.postValue(true)
        viewModelScope.launch(dispatcher) {
            try {
                val user = loadAccountInfo(accessToken)
                _name.postValue(user.name)
                // When no picture URL is returned, nothing is posted and _imageUrl keeps its
                // previous value.
                user.profilePic?.let {
                    _imageUrl.postValue(it)
                }
            } catch (e: Exception) {
                Timber.e(e, "exception in setupFacebook")
            }
        }
    }

    class Factory(private val dispatcher: CoroutineDispatcher) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return FacebookLoginDebugViewModel(dispatcher) as T
        }
    }

}
