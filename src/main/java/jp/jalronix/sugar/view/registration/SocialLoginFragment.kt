/*
 * Runs LINE and Facebook sign-in from a fragment and turns each outcome into a SocialLoginResult
 * for the parent fragment's Listener. Each flow gets a provider access token and has
 * authenticateRepository exchange it for a SocialToken on the IO dispatcher. It then calls
 * loginWithSocialToken, which tries a server login and maps a NOT_FOUND server error to
 * NeedRegistration. LINE results come back through an activity-result launcher, and Facebook
 * results come through a callback registered on callbackManager for each attempt. A result is
 * dropped if no listener is attached when it arrives.
 */
package jp.jalronix.sugar.view.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.application.front.FrontServerLogoutService
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.domain.front.account.AuthenticateRepository
import jp.jalronix.sugar.domain.front.account.SocialLoginMethod
import jp.jalronix.sugar.domain.front.account.SocialToken
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.social.LineLoginException
import jp.jalronix.sugar.infrastructure.social.SocialProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class SocialLoginFragment : Fragment() {
    companion object {
        fun create(context: Context): Intent {
            return Intent(context, SocialLoginFragment::class.java)
        }
    }

    /**
     * Receives the login method and its outcome; in every path in this class the call is made
     * through listener?, so it is skipped while the fragment is detached.
     */
    interface Listener {
        fun onResult(method: SocialLoginMethod, result: SocialLoginResult)
    }

    /**
     * Set only when the parent fragment implements Listener; a fragment hosted directly by an
     * activity gets null, and its results are discarded.
     */
    internal var listener: Listener? = null
    private val configuration by inject<Configuration>()
    internal val authenticateRepository by inject<AuthenticateRepository>()
    private val logoutService by inject<FrontServerLogoutService>()
    private val crossServiceAnalytics by inject<CrossServiceAnalytics>()
    private val loginManager by lazy { LoginManager.getInstance() }
    /**
     * One manager per fragment instance; the same object goes to registerCallback and to logIn,
     * which lets the SDK route the login response to the callback set up in facebookLogin.
     */
    private val callbackManager = CallbackManager.Factory.create()

    /**
     * Registered in a property initializer so registration happens before the fragment is created,
     * as the activity-result API requires.
     */
    private val lineLoginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            lifecycleScope.launch {
                // A non-OK result code or missing data counts as a cancel without reading the LINE
                // response; otherwise the intent is parsed and the server calls run on IO.
                val r = if (resultCode == Activity.RESULT_OK && data != null) {
                    withContext(Dispatchers.IO) { handleLineData(data) }
                } else {
                    SocialLoginResult.Cancel
                }
                // lifecycleScope resumes on the main thread after withContext, so the listener is
                // called there.
                listener?.onResult(SocialLoginMethod.LINE, r)
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = parentFragment as? Listener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    /**
     * Requests only the PROFILE scope, which is what handleLineData reads for display name and
     * picture; the result arrives in lineLoginLauncher.
     */
    fun lineLogin() {
        val intent = LineLoginApi.getLoginIntent(
            requireContext(),
            configuration.lineChannelId,
            LineAuthenticationParams.Builder()
                .scopes(listOf(Scope.PROFILE))
                .build()
        )
        lineLoginLauncher.launch(intent)
    }

    fun facebookLogin() {
        val method = SocialLoginMethod.FACEBOOK
        // Clears any earlier Facebook session so that logIn below starts a new authorization.
        loginManager.logOut()
        // The callback is registered for each attempt and unregistered in each of its three
        // branches, so repeated calls do not stack callbacks.
        loginManager.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    loginManager.unregisterCallback(callbackManager)
                    val accessToken = result.accessToken
                    lifecycleScope.launch {
                        // Failures in the profile request, token verification or server login all
                        // become SocialLoginResult.Error. This includes a FrontServerError that
                        // loginWithSocialToken rethrows for categories other than NOT_FOUND.
                        val r = try {
                            withContext(Dispatchers.IO) {
                                try {
                                    val socialProfile = loadFacebookProfile(accessToken)
                                    val token =
                                        authenticateRepository.verifyFacebook(accessToken.token)
                                    loginWithSocialToken(method, token, socialProfile)
                                } catch (e: Exception) {
                                    SocialLoginResult.Error(e)
                                }
                            }
                        } catch (e: Exception) {
                            SocialLoginResult.Error(e)
                        }
                        listener?.onResult(method, r)
                    }
                }

                override fun onCancel() {
                    loginManager.unregisterCallback(callbackManager)
                    listener?.onResult(method, SocialLoginResult.Cancel)
                }

                override fun onError(error: FacebookException) {
                    loginManager.unregisterCallback(callbackManager)
                    listener?.onResult(method, SocialLoginResult.Error(error))
                }
            })
        loginManager.logIn(requireActivity(), callbackManager, emptyList())
    }

    /**
     * Turns the callback-based Graph request into a suspend call. A response error resumes with
     * IOException; otherwise it builds a SocialProfile. A null json gives an empty name, and a
     * missing picture or data object gives a null picture.
     */
    private suspend fun loadFacebookProfile(accessToken: AccessToken): SocialProfile =
        suspendCoroutine { continuation ->
            val request = GraphRequest.newMeRequest(accessToken) { json, response ->
                if (response?.error != null) {
                    continuation.resumeWithException(IOException(response.error.toString()))
                } else {
                    continuation.resume(
                        SocialProfile(
                            json?.getString("name").orEmpty(),
                            json
                                ?.optJSONObject("picture")
                                ?.optJSONObject("data")
                                ?.optString("url")
                                ?.let { Uri.parse(it) },
                        )
                    )
                }
            }
            // Asks only for the fields read in the callback; picture.type(large) selects the
            // larger image that picture.data.url then points at.
            request.parameters = bundleOf("fields" to "id,name,picture.type(large)")
            request.executeAsync()
        }

    /**
     * Maps the LINE response code to a result. SUCCESS needs both a credential token and a profile
     * before verification. CANCEL and AUTHENTICATION_AGENT_ERROR are both treated as a user
     * cancel, and any other code becomes an Error carrying the code and error data.
     */
    private suspend fun handleLineData(data: Intent): SocialLoginResult {
        val lineLoginResult = LineLoginApi.getLoginResultFromIntent(data)
        return when (lineLoginResult.responseCode) {
            LineApiResponseCode.SUCCESS -> {
                val accessToken = lineLoginResult.lineCredential?.accessToken?.tokenString
                val lineProfile = lineLoginResult.lineProfile
                if (accessToken == null) {
                    return SocialLoginResult.Error(IllegalArgumentException("accessToken is null"))
                } else if (lineProfile == null) {
                    return SocialLoginResult.Error(IllegalArgumentException("lineProfile is null"))
                } else
                    try {
                        // Exceptions from verifyLine, or a server error rethrown by
                        // loginWithSocialToken, are caught below and returned as Error.
                        val socialToken = authenticateRepository.verifyLine(accessToken)
                        val socialProfile =
                            SocialProfile(lineProfile.displayName, lineProfile.pictureUrl)
                        return loginWithSocialToken(SocialLoginMethod.LINE, socialToken, socialProfile)
                    } catch (e: Exception) {
                        SocialLoginResult.Error(e)
                    }
            }

            LineApiResponseCode.CANCEL,
            LineApiResponseCode.AUTHENTICATION_AGENT_ERROR -> SocialLoginResult.Cancel

            else -> {
                SocialLoginResult.Error(
                    LineLoginException(
                        lineLoginResult.responseCode,
                        lineLoginResult.errorData
                    )
                )
            }
        }
    }

    /**
     * Called only with a SocialToken already verified by authenticateRepository, from both
     * provider flows on the IO dispatcher.
     */
    private suspend fun loginWithSocialToken(
        method: SocialLoginMethod,
        socialToken: SocialToken,
        socialProfile: SocialProfile
    ): SocialLoginResult {
        return try {
            // If login throws, replace and the analytics calls are skipped, so the stored server
            // session and the analytics state stay unchanged.
            val authenticate = authenticateRepository.login(socialToken)
            logoutService.replace(authenticate)
            // The event and the user property both use method.analyticsName; for example, a LINE
            // login records that name for the method and for loginStatus.
            crossServiceAnalytics.sendEvent("done_login", mapOf("method" to method.analyticsName))
            crossServiceAnalytics.setUserProfile("loginStatus", method.analyticsName)
            SocialLoginResult.SuccessLogin(socialToken, socialProfile, method)
        } catch (e: FrontServerError) {
            // NOT_FOUND is turned into NeedRegistration, which keeps the token and profile for
            // registration. Any other server error propagates, and the callers wrap it as Error.
            if (e.category == FrontServerErrorCategory.NOT_FOUND) {
                SocialLoginResult.NeedRegistration(socialToken, socialProfile, method)
            } else {
                throw e
            }
        }
    }
}
