/*
 * Hosts the registration navigation graph and, while the login-method screen is showing, jumps
 * past it according to the start point carried in the launching intent. The companion factories
 * build that intent, each storing one RegistrationFlowStartPoint under the same extra key. The
 * lazy startPoint property reads that value back and throws if it is missing or of another type.
 * onCreate inflates the layout first, because isSelectLoginMethodFragment and navigateTo both need
 * the nav host fragment to exist.
 */
package jp.jalronix.sugar.view.registration

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import jp.jalronix.sugar.R
import jp.jalronix.sugar.domain.front.account.SocialToken
import jp.jalronix.sugar.infrastructure.social.SocialProfile
import jp.jalronix.sugar.viewSupport.setStatusBarAsTranslucent

class RegistrationActivity : AppCompatActivity() {

    // ---- [Properties] ----------------------------------------------------------------------------------------------

    private val startPoint: RegistrationFlowStartPoint by lazy {
        // API 33 added the typed getParcelableExtra overload, while older versions need the
        // deprecated untyped call with a safe cast; both yield null for a missing or mistyped
        // extra, and the trailing !! turns that null into an exception on first access.
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_START_POINT, RegistrationFlowStartPoint::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_START_POINT) as? RegistrationFlowStartPoint
        }!!
    }

    // ---- [Lifecycle] -----------------------------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarAsTranslucent()
        setContentView(R.layout.activity_registration)

        // Redirects only while the login-method screen is showing; otherwise the current screen
        // stays and startPoint is never read.
        if (!isSelectLoginMethodFragment()) {
            return
        }

        // The local val allows a smart cast to FromWelcome, which the delegated property cannot
        // get. FromWelcome goes to profile entry with its token, profile and the start point
        // itself. ResumeRegistration goes straight to artist suggestions.
        when (val startPoint = startPoint) {
            is RegistrationFlowStartPoint.FromWelcome -> navigateTo(
                RegistrationSelectLoginMethodFragmentDirections
                    .actionRegistrationSelectLoginMethodFragmentToRegistrationEnterProfileFragment(
                        startPoint.socialToken,
                        startPoint.socialProfile,
                        startPoint
                    )
            )

            RegistrationFlowStartPoint.ResumeRegistration -> navigateTo(
                RegistrationSelectLoginMethodFragmentDirections
                    .actionRegistrationSelectLoginMethodFragmentToRegistrationSuggestArtistFragment(
                        startPoint
                    )
            )

            // MyPage and FollowingList stay on the login-method screen.
            RegistrationFlowStartPoint.MyPage -> Unit
            RegistrationFlowStartPoint.FollowingList -> Unit
            // So do the other start points.
            else -> Unit
        }
    }

    private fun isSelectLoginMethodFragment(): Boolean {
        // Only the first child of the nav host is checked; if the nav host is not found, the
        // result is false.
        val f = supportFragmentManager
            .findFragmentById(R.id.navHostFragment)
            ?.childFragmentManager?.fragments
            ?.get(0)
        return f is RegistrationSelectLoginMethodFragment
    }

    private fun navigateTo(directions: NavDirections) {
        // Popping up to and including the login-method screen removes it from the back stack, so
        // Back from the target screen does not return to it.
        val navOption = NavOptions.Builder()
            .setPopUpTo(R.id.registrationSelectLoginMethodFragment, true)
            .build()
        Navigation.findNavController(this, R.id.navHostFragment)
            .navigate(directions, navOption)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so these fades replace the default exit transition.
        overridePendingTransition(R.anim.fadein_150, R.anim.fadeout_150)
    }

    // ---- [Companion] -----------------------------------------------------------------------------------------------

    companion object {
        /**
         * The key shared by every factory and by the startPoint reader.
         */
        private const val EXTRA_START_POINT = "startPoint"

        /**
         * A null socialToken is passed on as null. The token and profile are converted to their
         * argument forms so they can travel inside the parcelable start point.
         */
        fun createFromWelcome(context: Context, socialToken: SocialToken?, socialProfile: SocialProfile): Intent {
            return Intent(context, RegistrationActivity::class.java)
                .putExtra(
                    EXTRA_START_POINT, RegistrationFlowStartPoint.FromWelcome(
                    socialToken = socialToken?.toSocialTokenArgument(),
                    socialProfile = socialProfile.toSocialProfileArgument()
                )
                )
        }

        /**
         * This factory and the next two store data-less start points; of these three, only
         * ResumeRegistration triggers a redirect.
         */
        fun createFromMyPage(context: Context): Intent {
            return Intent(context, RegistrationActivity::class.java)
                .putExtra(EXTRA_START_POINT, RegistrationFlowStartPoint.MyPage)
        }

        fun createFromMyFollowing(context: Context): Intent {
            return Intent(context, RegistrationActivity::class.java)
                .putExtra(EXTRA_START_POINT, RegistrationFlowStartPoint.FollowingList)
        }

        fun createForResume(context: Context): Intent {
            return Intent(context, RegistrationActivity::class.java)
                .putExtra(EXTRA_START_POINT, RegistrationFlowStartPoint.ResumeRegistration)
        }
    }
}
