/*
 * Runs the normal store screen. It binds a StoreViewModel, scoped to the host activity, whose
 * candy and coin adapters fill two flex-wrapped lists. It also serves as the presenter for store
 * purchases: taps arrive through the view model's listener, start model coroutines in
 * lifecycleScope, and pass the fragment in as the presenter. The presenter's suspend methods show
 * a dialog and resume when the user responds. The About step must come first, because only it
 * creates the candy purchase dialog; the Confirm, CoinShortage and Complete steps look it up by
 * tag.
 */
package jp.jalronix.sugar.view.store

import android.app.AlertDialog
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.store.CoinShortageDialogResult
import jp.jalronix.sugar.application.store.StoreApplication
import jp.jalronix.sugar.databinding.FragmentNormalStoreBinding
import jp.jalronix.sugar.domain.purchase.candy.CandyMenu
import jp.jalronix.sugar.domain.purchase.coin.CoinMenu
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.view.store.dialog.CandyPurchaseDialogFragment
import jp.jalronix.sugar.view.store.dialog.CandyPurchaseDialogMode
import jp.jalronix.sugar.view.support.StaticWebViewActivity
import jp.jalronix.sugar.view.support.StaticWebViewArgument
import jp.jalronix.sugar.view.support.StaticWebViewFragment
import jp.jalronix.sugar.view.top.TabFragment
import jp.jalronix.sugar.viewSupport.compatSystemWindowInsetTop
import jp.jalronix.sugar.viewSupport.dialog.OpenMode
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class NormalStoreFragment : TabFragment(), StoreViewModel.Listener, StaticWebViewFragment.Listener, StoreApplication.Presenter {

    companion object {
        /**
         * The open mode is stored in the arguments bundle so it survives fragment recreation;
         * openMode reads it back.
         */
        fun newInstance(mode: OpenMode): NormalStoreFragment {
            return NormalStoreFragment().apply {
                arguments = bundleOf(ARGUMENT to StoreArgument(mode))
            }
        }

        /**
         * Called once for each list, because a RecyclerView layout manager can be attached to only
         * one RecyclerView.
         */
        private fun buildLayoutManager(self: Fragment): RecyclerView.LayoutManager {
            return FlexboxLayoutManager(self.requireContext()).apply {
                justifyContent = JustifyContent.SPACE_EVENLY
            }
        }

        private const val ARGUMENT = "argument"
        private const val CANDY_PURCHASE_DIALOG_TAG = "CandyPurchaseDialog"
    }

    /**
     * The host activity implements this; onAttach casts the context, so if the host does not
     * implement it, the back and reload clicks do nothing.
     */
    interface Listener {
        fun onRequestClose()
        fun onReload()
    }

    /**
     * Shared with the activity, so the model and its adapters outlive this fragment's view and are
     * cleaned up explicitly in onDetach and onDestroyView.
     */
    private val model: StoreViewModel by activityViewModels {
        storeViewModelFactory()
    }
    /**
     * On API 33 and later the typed getParcelable is used; older versions use the deprecated form
     * and a cast. The !! throws if the fragment was created without newInstance's arguments.
     */
    private val openMode by lazy {
        val bundle = requireArguments()
        val argument = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARGUMENT, StoreArgument::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARGUMENT) as? StoreArgument
        }
        argument!!.openMode
    }
    private val crossServiceAnalytics by inject<CrossServiceAnalytics>()

    private lateinit var binding: FragmentNormalStoreBinding
    /**
     * Set by onSelect and used up by the next onResume, so recovery runs once for each tab
     * selection.
     */
    private var tryRecoverPurchase = false
    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered before the view is built, because the model is shared and a recreated view
        // must route callbacks to this instance again.
        model.listener = this

        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_normal_store,
            container,
            false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = model
        binding.openMode = openMode

        // Each new view starts in the Available display mode, whatever mode the shared model was
        // left in.
        model.displayMode.value = StoreViewModel.DisplayMode.Available

        setupBackButton()
        setupReloadButton()

        // Both toolbars receive the top system inset so whichever one is visible clears the status
        // bar; the insets are returned unconsumed.
        binding.toolbarContainer.setOnApplyWindowInsetsListener { _, insets ->
            binding.toolbarContainer.updatePadding(top = insets.compatSystemWindowInsetTop)
            binding.toolbarContainerForConnectionError.updatePadding(top = insets.compatSystemWindowInsetTop)
            insets
        }

        // Same spacing around every store item
        val fixedMarginItemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // 4 dp is converted to pixels, so at density 2.75 each side gets 11 px and
                // neighbouring items sit 22 px apart.
                val margin = (4 * view.resources.displayMetrics.density).toInt()
                outRect.set(margin, margin, margin, margin)
            }
        }
        // One decoration instance is shared by both lists; each list gets its own evenly spaced
        // Flexbox layout manager.
        binding.storeItemContainer.candyItems.adapter = model.candyAdapter
        binding.storeItemContainer.candyItems.layoutManager = buildLayoutManager(this)
        binding.storeItemContainer.candyItems.addItemDecoration(fixedMarginItemDecoration)
        model.candyAdapter.inverseColor = false
        binding.storeItemContainer.coinItems.adapter = model.coinAdapter
        binding.storeItemContainer.coinItems.layoutManager = buildLayoutManager(this)
        binding.storeItemContainer.coinItems.addItemDecoration(fixedMarginItemDecoration)
        model.coinAdapter.inverseColor = false

        // Each settlement link builds its own web view argument and shows it according to the open
        // mode.
        binding.storeItemContainer.setActOnSettlementListener {
            openTerms(StaticWebViewArgument.actOnSettlement(resources))
        }
        binding.storeItemContainer.setFundsSettlementListener {
            openTerms(StaticWebViewArgument.fundsSettlement(resources))
        }

        return binding.root
    }

    /**
     * Marks that the next resume should try purchase recovery before loading.
     */
    override fun onSelect() {
        tryRecoverPurchase = true
    }

    override fun onResume() {
        super.onResume()

        crossServiceAnalytics.sendScreenView(this, "ストア", javaClass.simpleName)

        // Recovery and load run in the same coroutine, so load sees the recovered state. If
        // recoveryIfNeed throws, the handler only logs it, and load is not reached on this pass.
        if (tryRecoverPurchase) {
            tryRecoverPurchase = false
            lifecycleScope.launch(CoroutineUtil.onlyLoggingExceptionHandler("auto purchase recovery")) {
                model.recoveryIfNeed(this@NormalStoreFragment)
                model.load()
            }
        } else {
            model.load()
        }
    }

    /**
     * The model outlives this fragment, so finish is called here and the listener is dropped to
     * avoid calling a detached host.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
        model.finish()
    }

    /**
     * The adapters belong to the longer-lived model; clearing them unregisters the RecyclerViews
     * before the view is discarded.
     */
    override fun onDestroyView() {
        binding.storeItemContainer.candyItems.adapter = null
        binding.storeItemContainer.coinItems.adapter = null
        binding.unbind()
        super.onDestroyView()
    }

    /**
     * The connection-error layout has its own toolbar, so both toolbars ask the host to close.
     */
    private fun setupBackButton() {
        binding.toolbar.setNavigationOnClickListener {
            listener?.onRequestClose()
        }
        binding.toolbarForConnectionError.setOnClickListener {
            listener?.onRequestClose()
        }
    }

    private fun setupReloadButton() {
        // The reload button sits inside the included error layout, so it is found by id.
        binding.reloadableConnectionError.findViewById<View>(R.id.reloadButton).setOnClickListener {
            listener?.onReload()
        }
    }

    /**
     * The activity is passed as a lambda so it is resolved when the purchase needs it. The
     * coroutine is cancelled with lifecycleScope, and its exceptions are only logged.
     */
    override fun onRequestPurchaseCoin(coinMenu: CoinMenu) {
        lifecycleScope.launch(CoroutineUtil.onlyLoggingExceptionHandler) {
            model.purchaseCoin(coinMenu, { requireActivity() }, this@NormalStoreFragment)
        }
    }

    override fun onRequestStartPurchaseCandyFlow(candyMenu: CandyMenu) {
        lifecycleScope.launch(CoroutineUtil.onlyLoggingExceptionHandler) {
            model.startPurchaseCandyFlow(candyMenu, { requireActivity() }, true, this@NormalStoreFragment)
        }
    }

    private fun openTerms(args: StaticWebViewArgument) {
        // Tab and screen-transition modes open the terms in a separate activity. Modal mode stacks
        // a modal web view fragment into the terms container inside this screen. Any other mode
        // does nothing.
        when (openMode) {
            OpenMode.BottomTabNavigation,
            OpenMode.ScreenTransition,
            -> {
                startActivity(StaticWebViewActivity.create(requireContext(), args))
            }

            OpenMode.Modal -> {
                childFragmentManager.beginTransaction().replace(
                    R.id.terms,
                    StaticWebViewFragment.newInstance(
                        args.copy(openMode = OpenMode.Modal)
                    )
                ).commit()
                // The container stays hidden until a terms page is added; termsRequestClose hides
                // it again.
                binding.terms.visibility = View.VISIBLE
            }

            else -> Unit
        }
    }

    /**
     * Works even when no terms fragment is attached: the removal is skipped and the container is
     * still hidden.
     */
    override fun termsRequestClose() {
        childFragmentManager.findFragmentById(R.id.terms)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        binding.terms.visibility = View.GONE
    }

    /**
     * Returns null when no dialog with the tag is shown, or when the tagged fragment is of another
     * type.
     */
    private fun findCandyPurchaseDialogFragment(): CandyPurchaseDialogFragment? {
        val fragment = childFragmentManager.findFragmentByTag(CANDY_PURCHASE_DIALOG_TAG) ?: return null
        return fragment as? CandyPurchaseDialogFragment
    }

    /**
     * The only presenter step that creates and shows the candy dialog under its tag. It suspends
     * until either button callback fires, and both resume with Unit.
     */
    override suspend fun storeApplicationPresentAboutCandyDialog(candyMenu: CandyMenu, isRestart: Boolean) {
        return suspendCoroutine { continuation ->
            val dialog = CandyPurchaseDialogFragment.newInstance(CandyItem(candyMenu))
            dialog.show(childFragmentManager, CANDY_PURCHASE_DIALOG_TAG)
            dialog.moveToMode(CandyPurchaseDialogMode.About(
                { continuation.resume(Unit) },
                { continuation.resume(Unit) }
            ))
        }
    }

    /**
     * Requires the dialog shown by the About step; if it is absent, the IllegalStateException
     * propagates into the calling coroutine. A continuation may resume only once, so the dialog
     * must fire a single callback per mode.
     */
    override suspend fun storeApplicationPresentConfirmPurchaseCandyDialog(candyMenu: CandyMenu) {
        return suspendCoroutine { continuation ->
            val dialog = findCandyPurchaseDialogFragment() ?: throw IllegalStateException()
            dialog.moveToMode(CandyPurchaseDialogMode.Confirm(
                { continuation.resume(Unit) },
                { continuation.resume(Unit) }
            ))
        }
    }

    /**
     * Offers the given coin menus as items. Picking one resumes with Selected carrying that item's
     * coin menu, and cancelling resumes with Cancel.
     */
    override suspend fun storeApplicationPresentCoinShortageDialog(candyMenu: CandyMenu, coinMenu: List<CoinMenu>): CoinShortageDialogResult {
        return suspendCoroutine { continuation ->
            val dialog = findCandyPurchaseDialogFragment() ?: throw IllegalStateException()
            val coinItem = coinMenu.map { CoinItem(it) }
            dialog.moveToMode(CandyPurchaseDialogMode.CoinShortage(
                coinItem,
                { result -> continuation.resume(CoinShortageDialogResult.Selected(result.coinMenu)) },
                { continuation.resume(CoinShortageDialogResult.Cancel) }
            ))
        }
    }

    /**
     * Complete has a single callback, so the caller resumes once the user acknowledges success.
     */
    override suspend fun storeApplicationPresentSuccessPurchaseCandyDialog() {
        return suspendCoroutine { continuation ->
            val dialog = findCandyPurchaseDialogFragment() ?: throw IllegalStateException()
            dialog.moveToMode(CandyPurchaseDialogMode.Complete(
                { continuation.resume(Unit) }
            ))
        }
    }

    /**
     * Does not suspend for user input, and does nothing when no candy dialog is shown.
     */
    override suspend fun storeApplicationDismissAnyDialog() {
        findCandyPurchaseDialogFragment()?.dismiss()
    }

    /**
     * The dialog cannot be cancelled, so the OK button is the only way to resume; a back-press
     * dismissal would otherwise leave the caller suspended.
     */
    override suspend fun storeApplicationPresentLimitAlert() {
        return suspendCoroutine { continuation ->
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.shop_purchaseLimit_limit_message)
                .setPositiveButton(R.string.common_ok) { _, _ -> continuation.resume(Unit) }
                .setCancelable(false)
                .show()
        }
    }

    override suspend fun storeApplicationPresentRecoveredAlert() {
        return suspendCoroutine { continuation ->
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.shop_recoveryAlert_message)
                .setPositiveButton(R.string.common_ok) { _, _ -> continuation.resume(Unit) }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * The border is formatted with grouping in the default locale, so 10000 becomes "10,000" in an
     * English locale.
     */
    override suspend fun storeApplicationPresentWarningBorderAlert(border: Int) {
        return suspendCoroutine { continuation ->
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.shop_purchaseLimit_warning_message, "%,d".format(border)))
                .setPositiveButton(R.string.common_ok) { _, _ -> continuation.resume(Unit) }
                .setCancelable(false)
                .show()
        }
    }

    override suspend fun storeApplicationPresentUnregisteredBirthdayAlert() {
        return suspendCoroutine { continuation ->
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.shop_purchaseLimit_unregistered_birthday_message)
                .setPositiveButton(R.string.common_ok) { _, _ -> continuation.resume(Unit) }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Same one-button pattern as the other alerts, with the common error title added.
     */
    override suspend fun storeApplicationPresentPendingErrorAlert() {
        return suspendCoroutine { continuation ->
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.commonErrorAlert_title)
                .setMessage(R.string.shop_pendingAlert_message)
                .setPositiveButton(R.string.common_ok) { _, _ -> continuation.resume(Unit) }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * The message text is the throwable's localizedMessage; the caller stays suspended until OK is
     * pressed.
     */
    override suspend fun storeApplicationPresentError(error: Throwable) {
        return suspendCoroutine { continuation ->
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.commonErrorAlert_title)
                .setMessage(error.localizedMessage)
                .setPositiveButton(R.string.common_ok) { _, _ -> continuation.resume(Unit) }
                .setCancelable(false)
                .show()
        }
    }
}
