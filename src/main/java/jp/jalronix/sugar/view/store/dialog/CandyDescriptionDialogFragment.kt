/*
 * Shows the candy description dialog, with a close button that dismisses it. Once the view exists,
 * the dialog window is sized, given a slide animation and, if the host activity has its navigation
 * bar hidden, put into the same immersive state. Each resume reports a screen view, and the
 * binding is released when the view is destroyed.
 */
package jp.jalronix.sugar.view.store.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.FragmentCandyDescriptionBinding
import org.koin.android.ext.android.inject

/**
 * こんぺいとうの説明のダイアログ
 */
class CandyDescriptionDialogFragment : DialogFragment() {
    companion object {
        fun newInstance() = CandyDescriptionDialogFragment()
    }

    /**
     * Assigned in onCreateView and unbound in onDestroyView, so reading it outside that span
     * throws.
     */
    private lateinit var binding: FragmentCandyDescriptionBinding
    private val crossServiceAnalytics: CrossServiceAnalytics by inject()
    override fun getTheme() = R.style.Theme_Sugar_Light_Dialog_Round

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_candy_description,
            container,
            false
        )

        binding.closeButton.setOnClickListener {
            dismiss()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Edits the window's live layout params in place, after the dialog and its view exist.
        requireDialog().window?.attributes?.apply {
            val displayMetrics = requireContext().resources.displayMetrics
            // Width is 382dp, capped at the screen width minus 32dp total margin; e.g. density 2
            // and 720px wide gives min(764, 656) = 656px.
            width = minOf(
                (382 * displayMetrics.density).toInt(),
                (displayMetrics.widthPixels - 32 * displayMetrics.density).toInt()
            )
            windowAnimations = R.style.DialogSlideUpDownAnimation
        }

        // Matches the activity, so opening the dialog does not bring hidden navigation back.
        if (isFullScreen()) {
            hideSystemUiExceptStatusBar()
        }
    }

    private fun hideSystemUiExceptStatusBar() {
        // API 30 and up uses the insets controller; older versions fall back to systemUiVisibility
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireDialog().window?.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.navigationBars())
                controller.hide(WindowInsets.Type.captionBar())
                // Swiping shows the hidden bars only for a moment.
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Assigns the flags outright, replacing whatever visibility flags the decor view had.
            requireDialog().window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }
    }

    /**
     * Reads the host activity's window, not the dialog's; on API 30+ a null controller gives
     * false.
     */
    private fun isFullScreen(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().window.insetsController?.systemBarsBehavior == WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            // Infix and binds tighter than !=, so this tests only the HIDE_NAVIGATION bit.
            requireActivity().window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION != 0
        }
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, so coming back from the background logs another view.
        crossServiceAnalytics.sendScreenView(
            this,
            "こんぺいとう詳細",
            javaClass.simpleName
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
    }
}
