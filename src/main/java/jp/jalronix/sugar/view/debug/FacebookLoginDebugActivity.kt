/*
 * Runs a Facebook login on a debug screen and passes the resulting access token to
 * FacebookLoginDebugViewModel, whose LiveData the data-bound layout reads. onCreate binds the
 * layout and points the button at LoginManager.logIn. It then logs out and registers a result
 * callback on the same CallbackManager that logIn receives, so a successful login reaches the
 * model's onLoggedIn. Cancel and error results are only logged.
 */
package jp.jalronix.sugar.view.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.ActivityFacebookLoginDebugBinding
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

class FacebookLoginDebugActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds the explicit Intent that callers use to start this screen; it carries no extras.
         */
        fun create(context: Context) = Intent(context, FacebookLoginDebugActivity::class.java)
    }

    private lateinit var binding: ActivityFacebookLoginDebugBinding
    private val callbackManager by lazy { CallbackManager.Factory.create() }
    private val loginManager by lazy { LoginManager.getInstance() }

    /**
     * The factory injects Dispatchers.IO, which the model uses to launch its profile request.
     */
    private val model: FacebookLoginDebugViewModel by viewModels {
        FacebookLoginDebugViewModel.Factory(Dispatchers.IO)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_facebook_login_debug)
        // Setting the lifecycle owner lets the layout's bindings observe the model's LiveData and
        // update when new values are posted.
        binding.lifecycleOwner = this
        binding.model = model

        binding.facebookLogin.setOnClickListener {
            loginManager.logIn(this, callbackManager, listOf())
        }
        // Start from a logged-out state so every login attempt goes through the full flow
        loginManager.logOut()
        loginManager.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    model.onLoggedIn(result.accessToken)
                }

                override fun onCancel() {
                    Timber.d("cancel")
                }

                override fun onError(error: FacebookException) {
                    Timber.d(error)
                }
            })
    }

}
