/*
 * Shows one of four purchase screens for a single candy item inside a rounded dialog, chosen by a
 * CandyPurchaseDialogMode. The host calls moveToMode, which keeps the mode in a field and, once
 * the fragment is added, pushes it into the view model's mode LiveData. onViewCreated sizes the
 * window, observes that LiveData and republishes the stored mode. onMode then logs a screen view
 * and replaces the root FrameLayout's only child with a freshly inflated binding, animated by a
 * transition. The inflate helpers wire each screen's buttons to callbacks on their mode, and
 * onCancel routes a dialog cancel to the current mode.
 */
package jp.jalronix.sugar.view.store.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.FragmentCandyPurchaseCoinShortageBinding
import jp.jalronix.sugar.databinding.FragmentCandyPurchaseCompleteBinding
import jp.jalronix.sugar.databinding.FragmentCandyPurchaseConfirmBinding
import jp.jalronix.sugar.databinding.FragmentCandyPurchaseDetailBinding
import jp.jalronix.sugar.view.store.CandyItem
import jp.jalronix.sugar.view.store.CoinItemAdapter

import org.koin.android.ext.android.inject

class CandyPurchaseDialogFragment : DialogFragment() {
    private val crossServiceAnalytics: CrossServiceAnalytics by inject()

    /**
     * Read lazily from the arguments set by newInstance. From API 33 the typed getParcelable
     * overload is used; older versions cast instead. The `!!` throws if the argument is missing or
     * is not a CandyItem.
     */
    private val candyItem: CandyItem by lazy {
        requireArguments().run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(
                    ARGS_CANDY_ITEM,
                    CandyItem::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>(ARGS_CANDY_ITEM) as? CandyItem
            }
        }!!
    }

    /**
     * Holds a mode set before the view exists, because moveToMode only writes to the view model
     * while isAdded is true; onViewCreated publishes this value.
     */
    private var mode: CandyPurchaseDialogMode? = null

    private val model: CandyPurchaseDialogViewModel by viewModels {
        candyPurchaseViewModelFactory()
    }

    /**
     * Binding of the screen now shown. It is unbound before a new screen replaces it and again in
     * onDestroyView.
     */
    private var binding: ViewDataBinding? = null

    override fun getTheme(): Int = R.style.Theme_Sugar_Light_Dialog_Round

    /**
     * An empty container; onMode adds each screen's layout to it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FrameLayout(inflater.context)

    fun moveToMode(mode: CandyPurchaseDialogMode) {
        this.mode = mode
        if (isAdded) model.mode.value = mode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireDialog().window?.apply {
            attributes?.apply {
                val metrics = requireContext().resources.displayMetrics
                // 382 dp converted to pixels and capped at the screen width. For example, density
                // 2.0 gives 764 px, which becomes 720 on a 720 px wide screen.
                width = (382 * metrics.density).toInt().coerceAtMost(metrics.widthPixels)
                windowAnimations = R.style.DialogSlideUpDownAnimation
            }
            // Follows the host activity: the dialog window hides its own navigation bar only when
            // the activity appears immersive.
            if (isFullScreen) {
                hideSystemUiExceptStatusBar()
            }
        }
        // Observing before setting the value ensures the stored mode reaches onMode once the view
        // lifecycle is active.
        model.mode.observe(viewLifecycleOwner, ::onMode)
        model.mode.value = mode
    }

    /**
     * ナビゲーションバーやキャプションバーだけを隠します。ステータスバーを出します
     */
    @Suppress("DEPRECATION")
    private fun hideSystemUiExceptStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireDialog().window?.insetsController?.apply {
                hide(WindowInsets.Type.navigationBars())
                hide(WindowInsets.Type.captionBar())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            requireDialog()
                .window
                ?.decorView
                ?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
    }

    /**
     * On API 30 and later, the activity counts as full screen when its insets controller uses
     * swipe-to-show transient bars. On older versions, it counts as full screen when
     * HIDE_NAVIGATION is set on its decor view.
     */
    @Suppress("DEPRECATION")
    private val isFullScreen: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = requireActivity().window.insetsController
            controller != null &&
                controller.systemBarsBehavior == WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            val window = requireActivity().window
            val decorView = window.decorView
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION and decorView.systemUiVisibility) != 0
        }

    private fun onMode(mode: CandyPurchaseDialogMode) {
        // Reset on every screen change, because the Confirm screen's continue button turns
        // cancelling off while a purchase runs.
        isCancelable = true
        val container = requireView() as ViewGroup
        if (mode is CandyPurchaseDialogMode.Confirm) {
            val screenPath = this::class.java.simpleName
            crossServiceAnalytics.sendScreenView(
                this,
                "こんぺいとう購入確認",
                screenPath,
            )
            binding?.unbind()
            val binding = inflateConfirmationBinding(container = container, mode = mode)
            // Must run before removeAllViews and addView, so the transition records the old layout
            // as its start state.
            TransitionManager.beginDelayedTransition(container)
            container.removeAllViews()
            container.addView(binding.root)
            this.binding = binding
        } else if (mode is CandyPurchaseDialogMode.Complete) {
            val screenPath = this::class.java.simpleName
            crossServiceAnalytics.sendScreenView(
                this,
                "こんぺいとう購入成功",
                screenPath,
            )
            binding?.unbind()
            val binding = inflateCompleteBinding(container = container, mode = mode)
            TransitionManager.beginDelayedTransition(container)
            container.removeAllViews()
            container.addView(binding.root)
            this.binding = binding
        } else if (mode is CandyPurchaseDialogMode.CoinShortage) {
            val screenPath = this::class.java.simpleName
            crossServiceAnalytics.sendScreenView(
                this,
                "購入失敗(コイン不足)",
                screenPath,
            )
            binding?.unbind()
            val binding = inflateCoinShortageBinding(container = container, mode = mode)
            TransitionManager.beginDelayedTransition(container)
            container.removeAllViews()
            container.addView(binding.root)
            this.binding = binding
        } else if (mode is CandyPurchaseDialogMode.About) {
            val screenPath = this::class.java.simpleName
            crossServiceAnalytics.sendScreenView(
                this,
                "こんぺいとう購入",
                screenPath,
            )
            binding?.unbind()
            val binding = inflateDetailBinding(container = container, mode = mode)
            TransitionManager.beginDelayedTransition(container)
            container.removeAllViews()
            container.addView(binding.root)
            this.binding = binding
        }
    }

    override fun onDestroyView() {
        binding?.unbind()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared mode so that onCancel has nothing to act on afterwards.
        model.mode.value = null
    }

    @SuppressLint("GestureBackNavigation")
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // With no mode set, a cancel does nothing. On the Complete screen, a cancel is treated as
        // pressing OK, so the success callback still runs.
        when (val mode = model.mode.value ?: return) {
            is CandyPurchaseDialogMode.About -> mode.onCancel()
            is CandyPurchaseDialogMode.Confirm -> mode.onCancel()
            is CandyPurchaseDialogMode.CoinShortage -> mode.onCancel()
            is CandyPurchaseDialogMode.Complete -> mode.onOk()
        }
    }

    private fun inflateDetailBinding(
        container: ViewGroup,
        mode: CandyPurchaseDialogMode.About,
    ): ViewDataBinding {
        val binding = FragmentCandyPurchaseDetailBinding.inflate(
            layoutInflater,
            container,
            false,
        )
        binding.candyItem = candyItem
        // Looks up the tag first, so repeated taps do not stack a second description dialog.
        binding.howToUseClickListener = {
            var descDialog = childFragmentManager.findFragmentByTag(TAG_DESC_DIALOG)
            if (descDialog == null) {
                descDialog = CandyDescriptionDialogFragment.newInstance()
                descDialog.show(childFragmentManager, TAG_DESC_DIALOG)
            }
        }
        // Disables the button and shows progress so that the exchange request fires only once.
        // Nothing here re-enables it; the next mode replaces this screen.
        binding.exchangeClickListener = {
            binding.exchangeButton.isEnabled = false
            binding.progressBar.visibility = View.VISIBLE
            mode.onClickExchange()
        }
        return binding
    }

    private fun inflateConfirmationBinding(
        container: ViewGroup,
        mode: CandyPurchaseDialogMode.Confirm,
    ): ViewDataBinding {
        val binding = FragmentCandyPurchaseConfirmBinding.inflate(
            layoutInflater,
            container,
            false,
        )
        // Besides disabling both buttons, it makes the dialog non-cancellable so that back or an
        // outside tap cannot interrupt the purchase. onMode makes it cancellable again when the
        // next mode arrives.
        binding.exchangeClickListener = {
            binding.purchaseButton.isEnabled = false
            binding.backButton.isEnabled = false
            binding.progressBar.visibility = View.VISIBLE
            isCancelable = false
            mode.onClickContinue()
        }
        // DialogFragment.dismiss does not call onCancel, so the mode's cancel callback is called
        // here directly and runs only once.
        binding.backClickListener = {
            binding.backButton.isEnabled = false
            dismiss()
            mode.onCancel()
        }
        return binding
    }

    private fun inflateCoinShortageBinding(
        container: ViewGroup,
        mode: CandyPurchaseDialogMode.CoinShortage,
    ): ViewDataBinding {
        // Each tapped coin item is passed to the mode's onPurchaseCoin.
        val adapter = CoinItemAdapter { mode.onPurchaseCoin(it) }
        adapter.submitList(mode.coinItems)

        val binding = FragmentCandyPurchaseCoinShortageBinding.inflate(
            layoutInflater,
            container,
            false,
        )
        binding.backClickListener = {
            binding.backButton.isEnabled = false
            dismiss()
            mode.onCancel()
        }

        binding.recyclerView.adapter = adapter
        // Flexbox wraps the coin items into rows and spreads them evenly across each row.
        binding.recyclerView.layoutManager = FlexboxLayoutManager(container.context).apply {
            justifyContent = JustifyContent.SPACE_EVENLY
        }
        return binding
    }

    private fun inflateCompleteBinding(
        container: ViewGroup,
        mode: CandyPurchaseDialogMode.Complete,
    ): ViewDataBinding {
        val binding = FragmentCandyPurchaseCompleteBinding.inflate(
            layoutInflater,
            container,
            false,
        )
        // As with the back buttons, dismiss does not go through onCancel, so onOk is called
        // explicitly.
        binding.okClickListener = {
            dismiss()
            mode.onOk()
        }
        return binding
    }

    companion object {
        private const val TAG_DESC_DIALOG = "CandyDescriptionDialog"
        private const val ARGS_CANDY_ITEM = "candy_item"

        /**
         * The candy item must be passed through this factory; the lazy candyItem property reads it
         * back from the arguments.
         */
        fun newInstance(candyItem: CandyItem) = CandyPurchaseDialogFragment().apply {
            arguments = bundleOf(ARGS_CANDY_ITEM to candyItem)
        }
    }
}
