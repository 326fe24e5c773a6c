/*
 * Shows the welcome registration screen, where the user can register through LINE, Facebook or,
 * when the injected Configuration allows it, a debug path. The LINE and Facebook buttons call a
 * headless child SocialLoginFragment, which is added once and found by its tag. Its results come
 * back through onResult into RegistrationViewModel. The view model emits one-shot events that the
 * view observes, and each event either opens RegistrationActivity, shows an error dialog or goes
 * to MainActivity. Koin supplies the services that the view model factory passes on, and the
 * factory also gives the view model the IO dispatcher.
 */
package jp.jalronix.sugar.view.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.application.debug.DebugRegisterApplication
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.local.crashlytics.CrashlyticsService
import jp.jalronix.sugar.databinding.FragmentWelcomeRegistrationBinding
import jp.jalronix.sugar.domain.front.account.SocialLoginMethod
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.infrastructure.social.SocialProfile
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.viewSupport.compatSystemWindowInsetTop
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject

class WelcomeRegistrationFragment :
        Fragment(),
        SocialLoginFragment.Listener {

    companion object {
        private const val SOCIAL_LOGIN_FRAGMENT_TAG = "SocialLoginFragment"
    }

    private val displayStateLocalRepository by inject<DisplayStateLocalRepository>()
    private val debugRegisterApplication by inject<DebugRegisterApplication>()
    private val crossServiceAnalytics by inject<CrossServiceAnalytics>()
    private val crashlyticsService by inject<CrashlyticsService>()

    private val infrastructure: Configuration by inject()

    /**
     * Scoped to this fragment by viewModels, so the same instance survives configuration changes
     * while the fragment is kept.
     */
    private val model by viewModels<RegistrationViewModel> {
        RegistrationViewModel.Factory(
            debugRegisterApplication,
            crossServiceAnalytics,
            crashlyticsService,
            displayStateLocalRepository,
            Dispatchers.IO
        )
    }

    private lateinit var binding: FragmentWelcomeRegistrationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment manager restores child fragments after recreation, so adding again would
        // create a second SocialLoginFragment under the same tag, and findFragmentByTag could then
        // return either one.
        if (savedInstanceState == null) {
            addSocialLoginFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_welcome_registration,
            container,
            false
        )

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            model = this@WelcomeRegistrationFragment.model

            // Applies only the top system inset as padding and clears the left, right and bottom
            // padding, then passes the insets on unchanged.
            scrollView.setOnApplyWindowInsetsListener { _, inset ->
                scrollView.setPadding(
                    0,
                    inset.compatSystemWindowInsetTop,
                    0,
                    0
                )
                inset
            }

            // Cancel is switched off on this screen, and the debug option follows the
            // Configuration flag.
            selectLoginMethod.enableCancelRegistration = false
            selectLoginMethod.enableDebugRegistration = infrastructure.enableDebugRegistration

            // The safe call means a click does nothing if no SocialLoginFragment is attached under
            // the tag.
            selectLoginMethod.lineLoginButton.setOnClickListener { findSocialLoginFragment()?.lineLogin() }
            selectLoginMethod.facebookLoginButton.setOnClickListener { findSocialLoginFragment()?.facebookLogin() }
            selectLoginMethod.debugLoginButton.setOnClickListener { this@WelcomeRegistrationFragment.model.debugRegister() }
        }

        // The event is consumed before it is handled because LiveData redelivers its current value
        // to a new observer. Without that step, a recreated view would replay the same navigation
        // or dialog.
        model.event.observe(viewLifecycleOwner, { event ->
            if (event != null) {
                model.consumeEvent()
                handleEvent(event)
            }
        })

        return binding.root
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.SocialRegisterSuccess -> {
                val intent = RegistrationActivity.createFromWelcome(requireContext(), event.token, event.profile)
                // TaskStackBuilder starts the single intent with flags that clear the current
                // task, so Back does not return to this welcome screen.
                TaskStackBuilder.create(requireContext()).addNextIntent(intent).startActivities()
            }

            is Event.SocialRegisterError -> {
                // This is a statement, so any other login method shows no dialog.
                when (event.method) {
                    SocialLoginMethod.LINE -> {
                        // The dialog cannot be cancelled, so only OK dismisses it, and the null
                        // listener does nothing beyond dismissing.
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.lineLoginErrorAlert_title)
                            .setMessage(R.string.lineLoginErrorAlert_message)
                            .setPositiveButton(R.string.common_ok, null)
                            .setCancelable(false)
                            .show()
                    }

                    SocialLoginMethod.FACEBOOK -> {
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.facebookLoginErrorAlert_title)
                            .setMessage(R.string.facebookLoginErrorAlert_message)
                            .setPositiveButton(R.string.common_ok, null)
                            .setCancelable(false)
                            .show()
                    }
                }
            }

            is Event.DebugRegisterSuccess -> {
                // The debug path has no token, so it passes null and builds a profile from the
                // event's name and the default icon.
                val intent = RegistrationActivity.createFromWelcome(
                    requireContext(),
                    null,
                    SocialProfile(
                        event.profile.name,
                        DebugRegisterApplication.getDefaultIconURI()
                    )
                )
                TaskStackBuilder.create(requireContext()).addNextIntent(intent).startActivities()
            }

            is Event.DebugRegisterError -> {
                // nop
            }

            // Complete is matched as a single object and replaces the task with MainActivity.
            Event.Complete -> {
                TaskStackBuilder
                    .create(requireContext())
                    .addNextIntent(MainActivity.create(requireContext()))
                    .startActivities()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so coming back to this screen sends a new screen view.
        crossServiceAnalytics.sendScreenView(
            this,
            "アカウント登録(SUGARは電話がかかってくるアプリです)",
            javaClass.simpleName
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The binding is recreated in each onCreateView, so the old one is released from its views
        // here.
        binding.unbind()
    }

    private fun addSocialLoginFragment() {
        childFragmentManager.beginTransaction().run {
            // The fragment is added with a tag only and no container, since it has no view of its
            // own on this screen.
            add(SocialLoginFragment(), SOCIAL_LOGIN_FRAGMENT_TAG)
            commit()
        }
    }

    private fun findSocialLoginFragment() = childFragmentManager.findFragmentByTag(
        SOCIAL_LOGIN_FRAGMENT_TAG
    ) as? SocialLoginFragment

    /**
     * Callback from the child SocialLoginFragment. The view model turns the result into an event
     * that reaches handleEvent through the observer in onCreateView.
     */
    override fun onResult(method: SocialLoginMethod, result: SocialLoginResult) {
        model.onSocialLoginResult(method, result)
    }
}
