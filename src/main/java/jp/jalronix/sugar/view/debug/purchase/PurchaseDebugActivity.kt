/*
 * Debug screen that lists coin and candy items, runs their purchases through StoreApplication, and
 * answers the store's prompts with dialogs that block the purchase flow. onCreate binds the view
 * model to the layout, routes the model's purchaseListener into coroutines on lifecycleScope,
 * feeds the itemData LiveData into the list adapter and starts the first loads. It then installs a
 * presenter whose suspend methods show an AlertDialog and suspend until the user answers, so the
 * store's flow waits at each prompt. The balance is reloaded after every coin attempt but only
 * after a successful candy purchase.
 */
package jp.jalronix.sugar.view.debug.purchase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.store.CoinShortageDialogResult
import jp.jalronix.sugar.application.store.StoreApplication
import jp.jalronix.sugar.application.store.StoreApplicationCancelException
import jp.jalronix.sugar.databinding.ActivityPurchaseDebugBinding
import jp.jalronix.sugar.domain.purchase.candy.CandyMenu
import jp.jalronix.sugar.domain.purchase.coin.CoinMenu
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class PurchaseDebugActivity : AppCompatActivity() {
    /**
     * Assigned at the start of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPurchaseDebugBinding
    /**
     * Resolved lazily from Koin on first access, which happens when the model factory below first
     * runs.
     */
    internal val storeApplication: StoreApplication by inject()
    private val inAppBillingAdapter: InAppBillingAdapter by inject()
    /**
     * Null until onCreate builds the presenter; this field is what keeps the presenter object
     * referenced.
     */
    private var storePresenter: StoreApplication.Presenter? = null
    /**
     * The factory uses Dispatchers.IO as the view model's dispatcher.
     */
    internal val model: PurchaseDebugViewModel by viewModels {
        // Runs once, on the first access to model at the binding assignment in onCreate; later
        // onCreate calls after recreation get the retained instance.
        PurchaseDebugViewModel.Factory(
            storeApplication = storeApplication,
            inAppBillingAdapter = inAppBillingAdapter,
            dispatcher = Dispatchers.IO
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the layout and sets it as the content view, returning the generated binding
        // that the rest of onCreate relies on.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_debug)
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh when the
        // model changes.
        binding.lifecycleOwner = this
        binding.model = model

        // Each purchase runs in its own coroutine on lifecycleScope, which uses the main
        // dispatcher, so dialogs can be shown directly; the coroutine is cancelled when the
        // activity is destroyed.
        model.purchaseListener = {
            lifecycleScope.launch {
                when (it) {
                    is ItemData.Coin -> {
                        // Any failure of a coin purchase is only logged, so the user sees no
                        // dialog from this branch.
                        try {
                            storeApplication.purchaseCoin(
                                menu = it.coinMenu,
                                requireActivity = { this@PurchaseDebugActivity }
                            )
                        } catch (e: Exception) {
                            Timber.e(e)
                        }

                        // Sits outside the try, so the balance is refreshed after both success and
                        // failure.
                        model.loadBalance()
                    }
                    is ItemData.Candy -> {
                        try {
                            // withConfirm = true is passed so the store may call the
                            // confirm-dialog method of the presenter before buying.
                            storeApplication.startPurchaseCandyFlow(
                                menu = it.candyMenu,
                                requireActivity = { this@PurchaseDebugActivity },
                                withConfirm = true
                            )

                            // Inside the try, so a failed or cancelled candy purchase skips the
                            // reload.
                            model.loadBalance()
                        } catch (e: Exception) {
                            Timber.e(e)
                            // Example: a FrontServerError whose response code is "coinNotEnough"
                            // gets the titled shortage dialog; every other exception, including a
                            // StoreApplicationCancelException, falls to the plain dialog with its
                            // message, or an empty one when the message is null.
                            if ((e as? FrontServerError)?.response?.code == "coinNotEnough") {
                                val builder = AlertDialog.Builder(this@PurchaseDebugActivity)
                                builder
                                    .setTitle(R.string.common_error)
                                    .setMessage(R.string.coinShortage_titleText)
                                    .setPositiveButton(R.string.common_ok, null)
                                    .show()
                            } else {
                                val builder = AlertDialog.Builder(this@PurchaseDebugActivity)
                                builder
                                    .setMessage(e.message ?: "")
                                    .setPositiveButton(R.string.common_ok, null)
                                    .show()
                            }
                        }
                    }
                }
            }
        }

        // Local to onCreate; only the itemData observer below keeps feeding it.
        val adapter = ItemListViewAdapter()
        binding.recyclerView.apply {
            this.adapter = adapter
            // Tells RecyclerView that content changes never change its own size, so it can skip
            // relayout of itself on updates.
            setHasFixedSize(true)
        }

        // Tied to this activity's lifecycle, so lists are delivered only while it is started and
        // the observer is removed on destroy.
        model.itemData.observe(this, Observer {
            adapter.submitList(it)
        })

        // Called on every onCreate, including after a configuration change, so these three loads
        // repeat each time the activity is recreated.
        model.consumeAll()
        model.loadItems()
        model.loadBalance()

        // Every onCreate replaces the injected StoreApplication's presenter, so its dialogs always
        // show on the latest instance of this activity. The store holds it weakly: this activity keeps it.
        storePresenter = object : StoreApplication.Presenter {
            override suspend fun storeApplicationPresentAboutCandyDialog(
                candyMenu: CandyMenu,
                isRestart: Boolean
            ) {
                // Suspends the store's flow until the user acts: OK resumes normally, while back
                // or an outside tap cancels the dialog and throws StoreApplicationCancelException
                // into the caller.
                suspendCoroutine<Unit> {
                    val builder = AlertDialog.Builder(this@PurchaseDebugActivity)
                    builder.run {
                        setTitle("キャンディ購入")
                        // Built from the menu's amount and price; e.g. amount 10 and price 100 put
                        // 10 and 100 in the message.
                        setMessage(candyMenu.amount.toString() + "個を" + candyMenu.price.toString() + "枚消費して購入する？")
                        setPositiveButton(R.string.common_ok) { _, _ ->
                            it.resume(Unit)
                        }
                        setCancelable(true)
                        setOnCancelListener { _ ->
                            it.resumeWithException(StoreApplicationCancelException())
                        }

                    }.show()
                }
            }

            // Same resume-or-cancel contract as the dialog above, with a fixed message that does
            // not use candyMenu.
            override suspend fun storeApplicationPresentConfirmPurchaseCandyDialog(
                candyMenu: CandyMenu
            ) {
                suspendCoroutine<Unit> {
                    val builder = AlertDialog.Builder(this@PurchaseDebugActivity)
                    builder.run {
                        setTitle("キャンディ購入")
                        setMessage("対応してないアーティストもいるけどほんとに買う？")
                        setPositiveButton(R.string.common_ok) { _, _ ->
                            it.resume(Unit)
                        }
                        setCancelable(true)
                        setOnCancelListener { _ ->
                            it.resumeWithException(StoreApplicationCancelException())
                        }
                    }.show()
                }

            }

            override suspend fun storeApplicationPresentCoinShortageDialog(
                candyMenu: CandyMenu,
                coinMenu: List<CoinMenu>
            ): CoinShortageDialogResult {
                // Never returns a CoinShortageDialogResult: the only button resumes with
                // StoreApplicationCancelException, so the caller always sees the shortage as a
                // cancellation.
                return suspendCoroutine<CoinShortageDialogResult> {
                    val builder = AlertDialog.Builder(this@PurchaseDebugActivity)
                    builder.run {
                        setTitle("キャンディ購入")
                        setMessage("コインたんないです")
                        setPositiveButton(R.string.common_ok) { _, _ ->
                            it.resumeWithException(StoreApplicationCancelException())
                        }
                        // Not cancelable, so OK is the only way out and the continuation is
                        // resumed exactly once.
                        setCancelable(false)
                    }.show()

                }
            }

            override suspend fun storeApplicationPresentSuccessPurchaseCandyDialog() {
                // The store's flow waits here until OK is pressed; back and outside taps are
                // ignored.
                suspendCoroutine<Unit> {
                    val builder = AlertDialog.Builder(this@PurchaseDebugActivity)
                    builder.run {
                        setTitle("キャンディ購入")
                        setMessage("コイン買いました")
                        setPositiveButton(R.string.common_ok) { _, _ ->
                            it.resume(Unit)
                        }
                        setCancelable(false)
                    }.show()
                }

            }

            override suspend fun storeApplicationDismissAnyDialog() {
                //空
            }

            // Like the other non-cancelable alerts, this suspends until OK and then returns
            // normally.
            override suspend fun storeApplicationPresentLimitAlert() {
                suspendCoroutine<Unit> {
                    val builder = AlertDialog.Builder(this@PurchaseDebugActivity)
                    builder.run {
                        setTitle("コイン購入")
                        setMessage("コイン買いすぎリミットいっぱいです")
                        setPositiveButton(R.string.common_ok) { _, _ ->
                            it.resume(Unit)
                        }
                        setCancelable(false)
                    }.show()
                }
            }

            override suspend fun storeApplicationPresentPendingErrorAlert() {
                TODO("Not yet implemented")
            }

            override suspend fun storeApplicationPresentRecoveredAlert() {
                suspendCoroutine<Unit> {
                    val builder = AlertDialog.Builder(this@PurchaseDebugActivity)
                    builder.run {
                        setTitle("コイン購入")
                        setMessage("前の購入がリカバリーされました")
                        setPositiveButton(R.string.common_ok) { _, _ ->
                            it.resume(Unit)
                        }
                        setCancelable(false)
                    }.show()
                }
            }

            // The border value is appended to the message as is; e.g. border 5000 shows 5000
            // before the unit suffix.
            override suspend fun storeApplicationPresentWarningBorderAlert(border: Int) {
                suspendCoroutine<Unit> {
                    val builder = AlertDialog.Builder(this@PurchaseDebugActivity)
                    builder.run {
                        setTitle("コイン購入")
                        setMessage("コイン買いすぎでっせ。買った量→" + border + "枚")
                        setPositiveButton(R.string.common_ok) { _, _ ->
                            it.resume(Unit)
                        }
                        setCancelable(false)
                    }.show()
                }
            }

            override suspend fun storeApplicationPresentUnregisteredBirthdayAlert() {
                suspendCoroutine<Unit> {
                    val builder = AlertDialog.Builder(this@PurchaseDebugActivity)
                    builder.run {
                        setTitle("コイン購入")
                        setMessage("誕生日未登録なんで買えませんわ")
                        setPositiveButton(R.string.common_ok) { _, _ ->
                            it.resume(Unit)
                        }
                        setCancelable(false)
                    }.show()
                }
            }

            // Concatenation uses the Throwable's toString, which shows its class name and message.
            override suspend fun storeApplicationPresentError(error: Throwable) {
                suspendCoroutine<Unit> {
                    val builder = AlertDialog.Builder(this@PurchaseDebugActivity)
                    builder.run {
                        setTitle("エラー")
                        setMessage("エラーです" + error)
                        setPositiveButton(R.string.common_ok) { _, _ ->
                            it.resume(Unit)
                        }
                        setCancelable(false)
                    }.show()
                }
            }
        }
        // Replaces whatever presenter the injected StoreApplication held before.
        storeApplication.presenter = storePresenter
    }

    companion object {
        /**
         * Builds an explicit Intent for this activity; with returns the Intent unchanged because
         * the block yields this.
         */
        fun create(context: Context): Intent = with(Intent(context, PurchaseDebugActivity::class.java)) {
            this
        }
    }
}
