/*
 * Lets the user pick how to register: LINE, Facebook, a debug account, or cancelling. Social
 * logins run through a child SocialLoginFragment with no view, found by tag. That fragment reports
 * back through onResult, which passes the result to the view model. The view model emits one-shot
 * events, which are observed here and handled. Handling either opens profile entry, shows an error
 * dialog, or closes the flow. The start point, read from the activity's intent, sets both the
 * title and where the flow ends.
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
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.application.debug.DebugRegisterApplication
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.local.crashlytics.CrashlyticsService
import jp.jalronix.sugar.databinding.FragmentRegistrationSelectLoginMethodBinding
import jp.jalronix.sugar.domain.front.account.SocialLoginMethod
import jp.jalronix.sugar.domain.front.account.SocialToken
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.infrastructure.social.SocialProfile
import jp.jalronix.sugar.view.MainActivity
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject

class RegistrationSelectLoginMethodFragment: Fragment(), SocialLoginFragment.Listener {

    private lateinit var binding: FragmentRegistrationSelectLoginMethodBinding

    private val displayStateLocalRepository by inject<DisplayStateLocalRepository>()
    private val debugRegisterApplication by inject<DebugRegisterApplication>()
    private val crossServiceAnalytics by inject<CrossServiceAnalytics>()
    private val crashlyticsService by inject<CrashlyticsService>()
    private val configuration by inject<Configuration>()
    /**
     * The start point comes from the hosting activity's intent extras, not from the fragment's own
     * arguments, so the `!!` throws if that activity was started without extras; lazy defers the
     * read until first use, when the activity is attached.
     */
    private val args by lazy { RegistrationSelectLoginMethodFragmentArgs.fromBundle(requireActivity().intent.extras!!) }

    /**
     * The view model is scoped to this fragment and survives configuration changes; its work is
     * given the IO dispatcher through the factory.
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

    companion object {
        private const val SOCIAL_LOGIN_FRAGMENT_TAG = "SocialLoginFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after recreation the child fragment manager restores the
        // existing child, so adding again would place a second instance under the same tag.
        if (savedInstanceState == null) {
            addSocialLoginFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_registration_select_login_method, container, false)

        binding.selectLoginMethod.setEnableCancelRegistration(true)
        binding.selectLoginMethod.setEnableDebugRegistration(configuration.enableDebugRegistration)

        binding.selectLoginMethod.lineLoginButton.setOnClickListener {
            // If the child is not found, the safe cast and safe call make the click do nothing.
            findSocialLoginFragment()?.lineLogin()
        }
        binding.selectLoginMethod.facebookLoginButton.setOnClickListener {
            findSocialLoginFragment()?.facebookLogin()
        }
        binding.selectLoginMethod.debugLoginButton.setOnClickListener {
            model.debugRegister()
        }
        binding.selectLoginMethod.cancelButton.setOnClickListener {
            activity?.finish()
        }

        // For example, a start point of TryFollowFromArtistSearch shows the follow title, and any
        // start point not listed gets the default title.
        val titleText = when (args.startPoint) {
            RegistrationFlowStartPoint.TryFollowFromArtistDetail,
            RegistrationFlowStartPoint.TryFollowFromArtistSearch -> getString(R.string.socialLogin_selectService_titleText_forFollow)
            RegistrationFlowStartPoint.TryOpenPlayerWhenGuestFromArtistDetail -> getString(R.string.socialLogin_selectService_titleText_forParticipate)
            else -> getString(R.string.socialLogin_selectService_titleText_default)
        }
        binding.titleText = titleText

        // The event is consumed before handling so the same value is not handled again when
        // LiveData redelivers its latest value to a new view; a null value means the last event
        // was already consumed.
        model.event.observe(viewLifecycleOwner) {
            if (it != null) {
                model.consumeEvent()
                handleEvent(it)
            }
        }

        return binding.root
    }

    private fun handleEvent(event: Event) {
        when (event) {
            is Event.DebugRegisterSuccess -> navigateToProfile(null, SocialProfile(event.profile.name, DebugRegisterApplication.getDefaultIconURI()))
            is Event.DebugRegisterError -> {
                // nothing to do
            }
            is Event.SocialRegisterSuccess -> navigateToProfile(event.token, event.profile)
            is Event.SocialRegisterError -> {
                // Both providers show the same kind of non-cancelable alert; only the title and
                // message resources differ.
                when (event.method) {
                    SocialLoginMethod.FACEBOOK -> {
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.facebookLoginErrorAlert_title)
                            .setMessage(R.string.facebookLoginErrorAlert_message)
                            .setPositiveButton(R.string.common_ok, null)
                            .setCancelable(false)
                            .show()
                    }
                    SocialLoginMethod.LINE -> {
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.lineLoginErrorAlert_title)
                            .setMessage(R.string.lineLoginErrorAlert_message)
                            .setPositiveButton(R.string.common_ok, null)
                            .setCancelable(false)
                            .show()
                    }
                }
            }
            is Event.Complete -> {
                // Flows started from welcome or resuming registration launch MainActivity via
                // TaskStackBuilder, which starts it as a new task, clearing the current one; every
                // other start point just finishes the activity and returns to its caller.
                when (args.startPoint) {
                    is RegistrationFlowStartPoint.FromWelcome,
                    RegistrationFlowStartPoint.ResumeRegistration -> {
                        TaskStackBuilder
                            .create(requireContext())
                            .addNextIntent(MainActivity.create(requireContext()))
                            .startActivities()
                    }
                    else -> requireActivity().finish()
                }
            }
        }
    }

    private fun navigateToProfile(token: SocialToken?, profile: SocialProfile) {

        val action = RegistrationSelectLoginMethodFragmentDirections.actionRegistrationSelectLoginMethodFragmentToRegistrationEnterProfileFragment(
            token?.toSocialTokenArgument(),
            profile.toSocialProfileArgument(),
            args.startPoint
        )

        // Popping up to this destination inclusively removes it from the back stack, so Back from
        // profile entry does not return to method selection.
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.registrationSelectLoginMethodFragment, true).build()
        Navigation.findNavController(binding.root).navigate(action, navOptions)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is reassigned in the next onCreateView, so unbinding here releases the old
        // view's bindings.
        binding.unbind()
    }

    private fun addSocialLoginFragment() {
        childFragmentManager.beginTransaction().apply {
            add(SocialLoginFragment(), SOCIAL_LOGIN_FRAGMENT_TAG)
            commit()
        }
    }

    private fun findSocialLoginFragment() = childFragmentManager.findFragmentByTag(
        SOCIAL_LOGIN_FRAGMENT_TAG) as? SocialLoginFragment

    /**
     * Called by the child SocialLoginFragment; the view model turns the result into a
     * SocialRegisterSuccess or SocialRegisterError event that the observer above handles.
     */
    override fun onResult(method: SocialLoginMethod, result: SocialLoginResult) {
        model.onSocialLoginResult(method, result)
    }
}
