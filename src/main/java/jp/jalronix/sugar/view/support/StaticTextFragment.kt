/*
 * Shows a bundled text asset as HTML under a toolbar whose navigation button asks the host to
 * close. newInstance stores a StaticTextArgument in the fragment arguments. onViewCreated then
 * launches loadData, which sets up the toolbar and reads the asset on the IO dispatcher before
 * rendering it. onResume reports a screen view each time the fragment resumes. Without an
 * argument, the view stays empty and no screen view is sent. The close listener is resolved when
 * the fragment attaches and cleared when it detaches.
 */
package jp.jalronix.sugar.view.support

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.FragmentStaticTextBinding
import jp.jalronix.sugar.viewSupport.dialog.OpenMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject

class StaticTextFragment : Fragment() {

    interface Listener {
        fun termsRequestClose()
    }

    private var listener: Listener? = null

    private lateinit var binding: FragmentStaticTextBinding

    /**
     * Read once on first access. From API 33 the typed getParcelable is used. Older versions use a
     * safe cast, so a value of another type yields null instead of throwing.
     */
    private val args: StaticTextArgument? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(ARGUMENT, StaticTextArgument::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARGUMENT) as? StaticTextArgument
            }
        }
    }

    private val crossServiceAnalytics: CrossServiceAnalytics by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is checked first, then the parent fragment. If neither implements
        // Listener, the navigation button does nothing.
        listener = context as? Listener ?: parentFragment as? Listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        DataBindingUtil.inflate<FragmentStaticTextBinding>(
            inflater,
            R.layout.fragment_static_text,
            container,
            false
        ).also {
            // Stored before the root is returned, because the lateinit binding is used by loadData
            // and onDestroyView.
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument leaves the screen blank rather than crashing.
        val argument = args ?: return
        lifecycleScope.launch {
            loadData(argument)
        }
    }

    override fun onResume() {
        super.onResume()
        val argument = args ?: return
        // The screen name is embedded in the reported label, so each text shown is reported
        // separately.
        crossServiceAnalytics.sendScreenView(this, "テキスト表示(${argument.screenName})", javaClass.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so a click arriving after detach cannot reach the old host.
        listener = null
    }

    private suspend fun loadData(argument: StaticTextArgument) {
        binding.toolbar.title = argument.title
        // A back arrow is shown for ScreenTransition and a close icon for any other mode.
        binding.toolbar.setNavigationIcon(
            when (argument.openMode) {
                OpenMode.ScreenTransition -> R.drawable.ic_back
                else -> R.drawable.ic_close
            }
        )
        binding.toolbar.setNavigationOnClickListener { listener?.termsRequestClose() }
        // Lets links in the rendered HTML respond to taps.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        // Suspends until the asset has been read off the main thread; the text is then set back on
        // the calling coroutine's context.
        binding.termsText.text = loadTermsText(argument.assetFileName)
    }

    private suspend fun loadTermsText(assetFileName: String): Spanned = withContext(Dispatchers.IO) {
        // The asset is read whole. Newlines become <br> because HTML rendering collapses them, so
        // "a\nb" shows as two lines rather than "a b".
        val html = resources.assets.open(assetFileName).bufferedReader().use { it.readText() }
            .replace("\n", "<br>")
        html.toHtml()
    }

    /**
     * Legacy mode separates block elements such as paragraphs with blank lines.
     */
    private fun String.toHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

    companion object {
        private const val ARGUMENT = "argument"

        fun newInstance(argument: StaticTextArgument): StaticTextFragment = StaticTextFragment().apply {
            arguments = bundleOf(StaticTextFragment.ARGUMENT to argument)
        }
    }
}
