/*
 * Shows candy and coin menus as two horizontal lists backed by an activity-scoped StoreViewModel,
 * and serves as the UI presenter that the store purchase flow suspends on. Row taps come back
 * through the model's listener and start a coin or candy purchase in lifecycleScope. That flow
 * then awaits each presenter method, which returns only when the user answers the dialog or alert
 * it shows. The candy purchase dialog is one child fragment found by tag: the About step shows it,
 * and the Confirm and CoinShortage steps only switch its mode. So About must run first, or the
 * later steps throw IllegalStateException. Terms pages load as a child fragment into the terms
 * container and stay until termsRequestClose removes them.
 */
package jp.jalronix.sugar.view.store

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.store.CoinShortageDialogResult
import jp.jalronix.sugar.application.store.StoreApplication
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.FragmentInPlayerStoreBinding
import jp.jalronix.sugar.domain.purchase.candy.CandyMenu
import jp.jalronix.sugar.domain.purchase.coin.CoinMenu
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.view.store.dialog.CandyDescriptionDialogFragment
import jp.jalronix.sugar.view.store.dialog.CandyPurchaseDialogFragment
import jp.jalronix.sugar.view.store.dialog.CandyPurchaseDialogMode
import jp.jalronix.sugar.view.support.StaticWebViewArgument
import jp.jalronix.sugar.view.support.StaticWebViewFragment
import jp.jalronix.sugar.view.top.TabFragment
import jp.jalronix.sugar.viewSupport.dialog.OpenMode
import jp.jalronix.sugar.viewSupport.rich.startAnimations
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class InPlayerStoreFragment : TabFragment(),
    StoreViewModel.Listener,
    StaticWebViewFragment.Listener,
    StoreApplication.Presenter {

    /**
     * Implemented by the host activity; onAttach picks it up with a safe cast, so a host that does
     * not implement it simply never receives close requests.
     */
    interface Listener {
        fun playerStoreRequestClose()
    }

    private lateinit var binding: FragmentInPlayerStoreBinding
    /**
     * Null before onAttach and after onDetach; every use goes through ?., so close requests made
     * outside that window are dropped.
     */
    private var listener: Listener? = null

    /**
     * Scoped to the activity, so the model and its adapters outlive this fragment's views and are
     * shared with any other fragment of the same activity that asks for StoreViewModel.
     */
    private val model: StoreViewModel by activityViewModels { storeViewModelFactory() }
    private val crossServiceAnalytics by inject<CrossServiceAnalytics>()

    override fun onSelect() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reassigned on each view creation so row taps reach the current fragment instance's
        // onRequest methods.
        model.listener = this
        binding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_in_player_store, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = model

        // Reset to Available every time the view is built, whatever mode the shared model was left
        // in.
        model.displayMode.value = StoreViewModel.DisplayMode.Available

        setupBackButton()

        val itemDecoration = object : RecyclerView.ItemDecoration() {}
        // Each list gets its own layout manager because a LayoutManager can belong to only one
        // RecyclerView at a time.
        binding.candyItems.layoutManager = buildLayoutManager()
        binding.candyItems.addItemDecoration(itemDecoration)
        binding.candyItems.adapter = model.candyAdapter
        model.candyAdapter.inverseColor = true
        binding.coinItems.layoutManager = buildLayoutManager()
        binding.coinItems.addItemDecoration(itemDecoration)
        binding.coinItems.adapter = model.coinAdapter
        model.coinAdapter.inverseColor = true

        binding.setOpenHelpListener {
            val tag = HOW_TO_USE_DIALOG_TAG
            // The tag lookup keeps repeated taps from stacking a second help dialog while one is
            // still showing.
            if (childFragmentManager.findFragmentByTag(tag) == null) {
                CandyDescriptionDialogFragment.newInstance().show(childFragmentManager, tag)
            }
        }

        binding.setActOnSettlementListener {
            openTerms(StaticWebViewArgument.actOnSettlement(resources))
        }
        binding.setFundsSettlementListener {
            openTerms(StaticWebViewArgument.fundsSettlement(resources))
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the background or from another screen reloads
        // the menus after the screen view is reported.
        crossServiceAnalytics.sendScreenView(this, screen = "ストア", javaClass.simpleName)
        model.load()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Finishing happens on detach, not on view destruction, because the model lives on the
        // activity and survives view recreation.
        model.finish()
    }

    override fun onDestroyView() {
        // Adapters are detached before unbinding so the longer-lived adapters in the
        // activity-scoped model stop holding this view's RecyclerViews.
        binding.candyItems.adapter = null
        binding.coinItems.adapter = null
        binding.unbind()
        super.onDestroyView()
    }

    private fun setupBackButton() {
        binding.touchCloseArea.setOnClickListener {
            listener?.playerStoreRequestClose()
        }
    }

    override fun onRequestPurchaseCoin(coinMenu: CoinMenu) {
        // The handler logs failures instead of crashing. The activity is passed as a lambda so it
        // is looked up only when the purchase actually needs it.
        lifecycleScope.launch(CoroutineUtil.onlyLoggingExceptionHandler) {
            model.purchaseCoin(coinMenu, { requireActivity() }, this@InPlayerStoreFragment)
        }
    }

    override fun onRequestStartPurchaseCandyFlow(candyMenu: CandyMenu) {
        lifecycleScope.launch(CoroutineUtil.onlyLoggingExceptionHandler) {
            model.startPurchaseCandyFlow(
                candyMenu = candyMenu,
                requireActivity = { requireActivity() },
                withConfirm = false,
                presenter = this@InPlayerStoreFragment
            )
            // Reached only when the candy flow returns normally. If it ends by throwing, including
            // the CancellationException from a cancelled dialog, the store stays open.
            listener?.playerStoreRequestClose()
        }
    }

    private fun openTerms(termsArgs: StaticWebViewArgument) {
        val childFm = childFragmentManager
        val ft = childFm.beginTransaction()
        // The argument is copied with Modal open mode. replace keeps at most one terms page in the
        // container.
        ft.replace(R.id.terms, StaticWebViewFragment.newInstance(termsArgs.copy(openMode = OpenMode.Modal)))
        ft.commit()
        binding.terms.visibility = View.VISIBLE
    }

    override fun termsRequestClose() {
        // If no terms fragment is present, only the container is hidden.
        childFragmentManager.findFragmentById(R.id.terms)?.let { fragment ->
            val ft = childFragmentManager.beginTransaction()
            ft.remove(fragment)
            ft.commit()
        }
        binding.terms.visibility = View.GONE
    }

    private fun findCandyPurchaseDialogFragment(): CandyPurchaseDialogFragment? {
        return childFragmentManager.findFragmentByTag(CANDY_PURCHASE_DIALOG_TAG) as? CandyPurchaseDialogFragment
    }

    // StoreApplication.Presenter
    override suspend fun storeApplicationPresentAboutCandyDialog(candyMenu: CandyMenu, isRestart: Boolean) =
        suspendCoroutine<Unit> { continuation ->
            val dialog = CandyPurchaseDialogFragment.newInstance(CandyItem(candyMenu))
            // Shown under CANDY_PURCHASE_DIALOG_TAG so later presenter steps find this same
            // instance. Exchange resumes normally, while cancel resumes with CancellationException
            // so the calling flow aborts.
            dialog.show(childFragmentManager, CANDY_PURCHASE_DIALOG_TAG)
            dialog.moveToMode(
                CandyPurchaseDialogMode.About(
                    onClickExchange = { continuation.resume(Unit) },
                    onCancel = { continuation.resumeWithException(CancellationException()) }
                )
            )
        }

    /**
     * Reuses the dialog opened by the About step and throws IllegalStateException if it is not
     * there. Continue resumes the flow, and cancel aborts it with CancellationException.
     */
    override suspend fun storeApplicationPresentConfirmPurchaseCandyDialog(candyMenu: CandyMenu) =
        suspendCoroutine<Unit> { continuation ->
            val dialog = findCandyPurchaseDialogFragment() ?: throw IllegalStateException()
            dialog.moveToMode(
                CandyPurchaseDialogMode.Confirm(
                    onClickContinue = { continuation.resume(Unit) },
                    onCancel = { continuation.resumeWithException(CancellationException()) }
                )
            )
        }

    /**
     * Unlike the other dialog steps, cancel here resumes with the Cancel value rather than an
     * exception, leaving the decision to the caller. Picking a coin resumes with Selected holding
     * that item's CoinMenu.
     */
    override suspend fun storeApplicationPresentCoinShortageDialog(
        candyMenu: CandyMenu,
        coinMenu: List<CoinMenu>
    ) = suspendCoroutine<CoinShortageDialogResult> { continuation ->
        val dialog = findCandyPurchaseDialogFragment() ?: throw IllegalStateException()
        dialog.moveToMode(
            CandyPurchaseDialogMode.CoinShortage(
                coinItems = coinMenu.map { CoinItem(it) },
                onPurchaseCoin = { coinItem -> continuation.resume(CoinShortageDialogResult.Selected(coinItem.coinMenu)) },
                onCancel = { continuation.resume(CoinShortageDialogResult.Cancel) }
            )
        )
    }

    /**
     * Two messages are posted to the overlay view. The first, with zero delay, dismisses the
     * purchase dialog and fades the overlay in. The second, after 3000 ms, fades it out, hides it
     * and only then resumes the caller, so the flow waits about three seconds plus the fade.
     */
    override suspend fun storeApplicationPresentSuccessPurchaseCandyDialog() =
        suspendCoroutine<Unit> { continuation ->
            val successFrame = binding.succeed

            successFrame.postDelayed({
                findCandyPurchaseDialogFragment()?.dismiss()

                successFrame.visibility = View.VISIBLE
                val fadeIn = AnimationUtils.loadAnimation(context ?: return@postDelayed, R.anim.fadein_150)
                successFrame.startAnimation(fadeIn)
            }, 0)
            successFrame.postDelayed({
                val fadeOut = AnimationUtils.loadAnimation(context ?: return@postDelayed, R.anim.fadeout_150)
                successFrame.startAnimations(
                    animations = arrayOf(fadeOut),
                    onAnimationsEnd = {
                        successFrame.visibility = View.GONE
                        continuation.resume(Unit)
                    }
                )
            }, 3000)
        }

    /**
     * Dismisses the purchase dialog if one is present; otherwise it does nothing.
     */
    override suspend fun storeApplicationDismissAnyDialog() {
        findCandyPurchaseDialogFragment()?.dismiss()
    }

    /**
     * Like the alerts below, it is non-cancelable, so the OK button is the only way the waiting
     * coroutine resumes.
     */
    override suspend fun storeApplicationPresentLimitAlert() = suspendCoroutine<Unit> { continuation ->
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.shop_purchaseLimit_limit_message)
            .setPositiveButton(R.string.common_ok) { _, _ -> continuation.resume(Unit) }
            .setCancelable(false).show()
    }

    override suspend fun storeApplicationPresentRecoveredAlert() = suspendCoroutine<Unit> { continuation ->
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.shop_recoveryAlert_message)
            .setPositiveButton(R.string.common_ok) { _, _ -> continuation.resume(Unit) }
            .setCancelable(false).show()
    }

    /**
     * border is formatted with grouping separators in the default locale; in an English locale,
     * 10000 becomes "10,000" before insertion into the message.
     */
    override suspend fun storeApplicationPresentWarningBorderAlert(border: Int) =
        suspendCoroutine<Unit> { continuation ->
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.shop_purchaseLimit_warning_message, "%,d".format(border)))
                .setPositiveButton(R.string.common_ok) { _, _ -> continuation.resume(Unit) }
                .setCancelable(false).show()
        }

    /**
     * Closing is requested before resuming, so the store closes even though the calling flow
     * continues.
     */
    override suspend fun storeApplicationPresentUnregisteredBirthdayAlert() =
        suspendCoroutine<Unit> { continuation ->
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.shop_purchaseLimit_unregistered_birthday_message)
                .setPositiveButton(R.string.common_ok) { _, _ ->
                    listener?.playerStoreRequestClose()
                    continuation.resume(Unit)
                }.setCancelable(false).show()
        }

    override suspend fun storeApplicationPresentPendingErrorAlert() = suspendCoroutine<Unit> { continuation ->
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.commonErrorAlert_title).setMessage(R.string.shop_pendingAlert_message)
            .setPositiveButton(R.string.common_ok) { _, _ -> continuation.resume(Unit) }
            .setCancelable(false).show()
    }

    /**
     * The alert body is the error's localizedMessage under the common error title.
     */
    override suspend fun storeApplicationPresentError(error: Throwable) = suspendCoroutine<Unit> { continuation ->
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.commonErrorAlert_title).setMessage(error.localizedMessage)
            .setPositiveButton(R.string.common_ok) { _, _ -> continuation.resume(Unit) }
            .setCancelable(false).show()
    }

    companion object {
        /**
         * Used both when showing the purchase dialog and in findCandyPurchaseDialogFragment, so
         * the two must stay identical.
         */
        private const val CANDY_PURCHASE_DIALOG_TAG = "CandyPurchaseDialog"
        private const val HOW_TO_USE_DIALOG_TAG = "HowToUseCandy"

        fun newInstance() = InPlayerStoreFragment()

        /**
         * Declared as an extension on the fragment so it can call requireContext. It is horizontal
         * and not reversed, and it must run only while the fragment is attached.
         */
        private fun InPlayerStoreFragment.buildLayoutManager(): RecyclerView.LayoutManager {
            return LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        }
    }
}
