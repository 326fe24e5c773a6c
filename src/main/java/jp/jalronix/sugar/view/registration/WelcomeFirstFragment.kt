/*
 * Shows the first welcome screen, binding a WelcomeFirstModel whose start click navigates to the
 * registration-start step, and turns the explanatory text's HTML links into in-app web views for
 * the terms and privacy pages. Analytics gets a screen view on each resume, and the binding is
 * released when the view is destroyed.
 */
package jp.jalronix.sugar.view.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.FragmentWelcomFirstViewBinding
import jp.jalronix.sugar.view.support.StaticWebViewActivity
import jp.jalronix.sugar.view.support.StaticWebViewArgument
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import org.koin.android.ext.android.inject

class WelcomeFirstFragment : Fragment() {
    private lateinit var binding: FragmentWelcomFirstViewBinding

    private val crossServiceAnalytics: CrossServiceAnalytics by inject()

    // region: override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<FragmentWelcomFirstViewBinding>(
            LayoutInflater.from(context), R.layout.fragment_welcom_first_view, container, false
        ).apply {
            // Uses viewLifecycleOwner rather than the fragment, so the bindings follow the view,
            // which can be recreated while the fragment lives on.
            setLifecycleOwner(viewLifecycleOwner)
            model = WelcomeFirstModel(resources, onStartClickListener = this@WelcomeFirstFragment::onStartUsing)
        }
        BetterLinkMovementMethod.linkifyHtml(binding.excuseTextView).setOnLinkClickListener { view, url ->
            // 何回もタップさせないようにする
            view.isEnabled = false
            // Re-enables the text after one second, so a quick double tap cannot open two web
            // views.
            view.postDelayed({ view.isEnabled = true }, 1000)

            // sugarアプリ内スキーマの場合のみ処理する。
            // defaultはtrue
            if (url == "sugar://terms") {
                startActivity(StaticWebViewActivity.create(requireContext(), StaticWebViewArgument.termsOfService(resources)))
            } else if (url == "sugar://privacy") {
                startActivity(StaticWebViewActivity.create(requireContext(), StaticWebViewArgument.privacyPolicy(resources)))
            }
            // Returning true marks every link as handled, so URLs other than the two sugar schemes
            // do nothing at all.
            return@setOnLinkClickListener true
        }
        return binding.root
    }
    // endregion

    private fun onStartUsing(view: View) {
        Navigation.findNavController(view)
            .navigate(R.id.action_welcomeFirstViewFragment_to_welcomeStartRegistrationStepFragment)
    }

    override fun onResume() {
        super.onResume()
        crossServiceAnalytics.sendScreenView(this, "アカウント登録(初回画面)", this::class.java.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the binding's hold on the destroyed view; the next onCreateView assigns a fresh
        // binding.
        binding.unbind()
    }
}
