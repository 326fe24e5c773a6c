/*
 * Shows one StaticWebViewArgument page in a WebView under a toolbar. newInstance stores the
 * argument in the Bundle and args reads it back lazily; onViewCreated then sets up the toolbar and
 * WebView and loads the URL, while onResume reports a screen view each time the fragment resumes.
 * The toolbar's navigation tap goes to a Listener found at attach time and cleared at detach.
 * Links tapped inside the page are handed to other apps as ACTION_VIEW intents.
 */
package jp.jalronix.sugar.view.support

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.FragmentStaticWebBinding
import jp.jalronix.sugar.viewSupport.dialog.OpenMode
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class StaticWebViewFragment : Fragment() {

    /**
     * The host activity or parent fragment implements this; the navigation icon tap is the only
     * event sent back through it.
     */
    interface Listener {
        fun termsRequestClose()
    }

    companion object {

        private const val ARGUMENT = "argument"

        fun newInstance(argument: StaticWebViewArgument): StaticWebViewFragment {
            val fragment = StaticWebViewFragment()
            fragment.arguments = bundleOf(
                ARGUMENT to argument
            )
            return fragment
        }
    }

    private lateinit var binding: FragmentStaticWebBinding

    /**
     * The Bundle is read once and cached; the value is null when there are no arguments or no
     * parcelable under ARGUMENT. API 33 and later use the typed overload, and older versions use
     * the deprecated untyped one.
     */
    private val args: StaticWebViewArgument? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARGUMENT, StaticWebViewArgument::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARGUMENT)
            }
        }
    }

    /**
     * Koin's inject is lazy, so the dependency is resolved on first use in onResume.
     */
    private val crossServiceAnalytics: CrossServiceAnalytics by inject()

    private var listener: Listener? = null

    // Links tapped inside the page are opened outside the app instead of in this WebView.
    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request also returns true, so the WebView loads nothing for it.
            val intentUrl = request?.url ?: return true
            try {
                startActivity(Intent(Intent.ACTION_VIEW, intentUrl))
            } catch (e: ActivityNotFoundException) {
                // No installed app handles this link, so nothing is opened.
            }
            // Returning true on every path keeps the WebView from navigating by itself, so only
            // the page from loadUrl is ever shown inside it.
            return true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity wins over the parent fragment; if neither implements Listener, the field
        // stays null and navigation taps do nothing.
        listener = if (context is Listener) {
            context
        } else {
            parentFragment as? Listener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_static_web, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an argument the fragment stays blank: no toolbar setup and no page load.
        args ?: return
        lifecycleScope.launch {
            // args!! returns the same cached lazy value checked just above, so it is non-null
            // here.
            loadData(args = args!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // For example, a screenName of 利用規約 is reported as "テキスト表示(利用規約)", together with this
        // fragment's class name.
        args?.let {
            crossServiceAnalytics.sendScreenView(
                this,
                "テキスト表示(${it.screenName})",
                this::class.java.simpleName
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onDestroyView runs only after onCreateView has assigned the lateinit binding.
        binding.unbind()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadData(args: StaticWebViewArgument) {
        binding.toolbar.title = args.title
        // ScreenTransition shows a back arrow; any other OpenMode shows a close icon, and the tap
        // action is the same in both cases.
        val icon = when (args.openMode) {
            OpenMode.ScreenTransition -> R.drawable.ic_back
            else -> R.drawable.ic_close
        }
        binding.toolbar.setNavigationIcon(icon)
        binding.toolbar.setNavigationOnClickListener {
            listener?.termsRequestClose()
        }
        // The client must be set before loadUrl so that link taps in the first page are already
        // intercepted.
        binding.webView.webViewClient = webViewClient
        // JavaScript is enabled for whatever page args.url serves.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(args.url)
    }
}
