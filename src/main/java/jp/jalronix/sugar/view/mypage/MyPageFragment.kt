/*
 * Shows the my-page screen by inflating a data-bound layout and binding it to a view model that is
 * shared with the host activity. It also fills a menu list whose entries each open another
 * activity. The view model reloads on every resume and whenever the reload button is tapped. Its
 * listener opens the support menu and is set when the view is created and cleared when the view is
 * destroyed, so the activity-scoped model keeps no reference to a dead view.
 */
package jp.jalronix.sugar.view.mypage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.FragmentMypageBinding
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.view.notification.setting.NotificationSettingActivity
import jp.jalronix.sugar.view.player.ModeSelectPlayerActivity
import jp.jalronix.sugar.view.registration.RegistrationActivity
import jp.jalronix.sugar.view.speed.SpeedCheckerActivity
import jp.jalronix.sugar.view.support.SupportMenuActivity
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import kotlin.time.Duration.Companion.seconds

class MyPageFragment : Fragment() {
    private val profileRepository: ProfileRepository by inject()
    private val crossServiceAnalytics: CrossServiceAnalytics by inject()

    private lateinit var binding: FragmentMypageBinding

    /**
     * The factory runs only when the host activity has no instance yet, so fragments of the same
     * activity share one model.
     */
    private val model: MyPageViewModel by activityViewModels {
        MyPageViewModel.Factory(profileRepository, Dispatchers.IO)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil
            .inflate(LayoutInflater.from(context), R.layout.fragment_mypage, container, false)
        // Using the view's lifecycle, not the fragment's, stops the layout's observers when the
        // view is destroyed even though the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = model
        binding.displayDensity = resources.displayMetrics.density
        binding.mypageMenuList.adapter = MyPageMenuViewAdapter(menuItems())
        binding.commonLogoutState.loginButton.setOnClickListener {
            // 2連続タップ対策
            it.isClickable = false
            // 1.seconds.inWholeMilliseconds is 1000, so a second tap within one second is ignored.
            it.postDelayed({ it.isClickable = true }, 1.seconds.inWholeMilliseconds)
            startActivity(RegistrationActivity.createFromMyPage(requireContext()))
        }

        // This view is looked up by id instead of through a binding field; if no view has this id,
        // the call throws.
        binding.root.findViewById<View>(R.id.reloadButton).setOnClickListener {
            model.load()
        }

        // The listener is reassigned each time a view is created, because onDestroyView clears it.
        model.listener = {
            startActivity(SupportMenuActivity.create(requireContext()))
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val tag = javaClass.simpleName
        // The screen view is sent on every resume, including a return from any activity this
        // screen opened.
        crossServiceAnalytics.sendScreenView(this, "マイページ", tag)
        // Reloading here refreshes the data after the user comes back, for example from profile
        // editing.
        model.load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is cleared before unbinding so the shared model cannot start an activity
        // from a destroyed view.
        model.listener = null
        binding.unbind()
    }

    /**
     * List order is display order. Each action calls requireContext, which throws if the fragment
     * is detached when the entry is tapped.
     */
    private fun menuItems(): List<MyPageMenuData> {
        return listOf(
            MyPageMenuData(R.drawable.ic_mypage_face, R.string.myPage_faceppButton) {
                startActivity(ModeSelectPlayerActivity.create(requireContext()))
            },
            MyPageMenuData(R.drawable.ic_mypage_alert, R.string.myPage_notificationSettingButton) {
                startActivity(NotificationSettingActivity.create(requireContext()))
            },
            MyPageMenuData(R.drawable.ic_mypage_profile, R.string.myPage_editProfileButton) {
                startActivity(MyProfileEditActivity.create(requireContext()))
            },
            MyPageMenuData(R.drawable.ic_mypage_other, R.string.myPage_otherMenuButton) {
                startActivity(OtherMenuActivity.create(requireContext()))
            },
            MyPageMenuData(R.drawable.ic_checker, R.string.otherMenu_speedTestButton) {
                startActivity(SpeedCheckerActivity.create(requireContext()))
            },
        )
    }

    companion object {
        fun newInstance(): MyPageFragment = MyPageFragment()
    }
}
