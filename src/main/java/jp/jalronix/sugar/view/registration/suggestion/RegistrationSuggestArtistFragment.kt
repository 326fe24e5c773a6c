/*
 * Shows the final registration screen, a list of suggested artists, and ends the registration flow
 * when the user presses start. Koin supplies the repositories and analytics, which are passed with
 * the IO dispatcher into the view model's factory. The view model owns the list adapter and a
 * start callback; the fragment sets that callback in onCreateView and clears it in onDestroyView.
 * On start, completion is stored with the app version, and the navigation argument's start point
 * decides whether the app relaunches or the host activity closes.
 */
package jp.jalronix.sugar.view.registration.suggestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.local.history.DisplayStateImpl
import jp.jalronix.sugar.adapter.local.history.DisplayStates
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.FragmentRegistrationSuggestArtistBinding
import jp.jalronix.sugar.domain.front.artist.ArtistRepository
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.infrastructure.android.ContextUtil
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.registration.RegistrationFlowStartPoint
import jp.jalronix.sugar.viewSupport.compatSystemWindowInsetTop
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject

class RegistrationSuggestArtistFragment : Fragment() {
    private val displayStateLocalRepository by inject<DisplayStateLocalRepository>()
    private val artistRepository by inject<ArtistRepository>()
    private val followRepository by inject<FollowRepository>()
    private val crossServiceAnalytics by inject<CrossServiceAnalytics>()

    private lateinit var binding: FragmentRegistrationSuggestArtistBinding

    private val args by navArgs<RegistrationSuggestArtistFragmentArgs>()

    /**
     * The factory lambda runs only when no view model exists yet for this fragment, so later view
     * recreations reuse the same instance and adapter.
     */
    private val model by viewModels<RegistrationSuggestArtistViewModel> {
        RegistrationSuggestArtistViewModel.Factory(
            artistRepository,
            followRepository,
            crossServiceAnalytics,
            Dispatchers.IO
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_registration_suggest_artist,
            container,
            false
        )

        // Tying bindings to the view lifecycle stops LiveData updates once the view is destroyed,
        // even if the fragment itself stays alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = model

        // Only top padding is applied, from the status-bar inset; returning the insets unchanged
        // passes them on to child views.
        binding.root.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(0, insets.compatSystemWindowInsetTop, 0, 0)
            insets
        }

        // FromWelcome matches any instance of its type, while ResumeRegistration is compared by
        // equality; both open MainActivity through TaskStackBuilder as a new task, and every other
        // start point just finishes the host activity.
        model.startClickListener = {
            // 初回登録フローの完了を現在のアプリのバージョン名とともに保存
            displayStateLocalRepository.store(
                DisplayStateImpl(
                    DisplayStates.completeInitialRegistrationFlow,
                    ContextUtil(requireContext()).versionName
                )
            )

            when (args.startPoint) {
                is RegistrationFlowStartPoint.FromWelcome,
                RegistrationFlowStartPoint.ResumeRegistration -> MainActivity.create(requireContext())
                    .let { TaskStackBuilder.create(requireContext()).addNextIntent(it).startActivities() }
                else -> requireActivity().finish()
            }
        }

        // The adapter belongs to the view model, so list state survives view recreation.
        binding.artists.adapter = model.adapter
        binding.artists.addItemDecoration(RegistrationSuggestArtistDivider(requireContext()))

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, so returning to this screen from the background logs another
        // screen view.
        crossServiceAnalytics.sendScreenView(
            this,
            "アカウント登録(おすすめフォロー)",
            javaClass.simpleName
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The view model outlives the view, so the callback (which captures this fragment) and the
        // adapter's link to the RecyclerView are cut here to avoid holding the destroyed view.
        model.startClickListener = null
        binding.artists.adapter = null
        binding.unbind()
    }
}
