/*
 * Coordinates the in-app store: it loads coin and candy balances and purchase menus, runs coin
 * purchases through the billing flow and candy purchases paid with coins, and reports results to
 * two optional observers. State changes (processing, menuLoading, myBalance, menu) go out through
 * UpdateListener from property setters, while dialogs and alerts go through Presenter on the main
 * dispatcher. Presenter failures are either logged and ignored or turned into
 * StoreApplicationCancelException, which ends the candy flow quietly. A candy flow may start a
 * nested coin purchase when the loaded balance is short, so load or loadAmounts must have set
 * myBalance first.
 */
package jp.jalronix.sugar.application.store

import android.app.Activity
import com.karumi.weak.WeakReferenceDelegate
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.purchase.CachedCandyBalanceRepository
import jp.jalronix.sugar.application.purchase.CachedCoinBalanceRepository
import jp.jalronix.sugar.application.purchase.CandyPurchaseApplication
import jp.jalronix.sugar.application.purchase.CoinPurchaseApplication
import jp.jalronix.sugar.application.purchase.CoinPurchaseCheckApplication
import jp.jalronix.sugar.application.purchase.CoinPurchaseLimitCheckResult
import jp.jalronix.sugar.application.purchase.PurchaseResult
import jp.jalronix.sugar.application.purchase.PurchaseResultRecover
import jp.jalronix.sugar.application.purchase.SuggestCoinMenuApplication
import jp.jalronix.sugar.application.purchase.UnregisteredBirthdayException
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.purchase.candy.CandyBalance
import jp.jalronix.sugar.domain.purchase.candy.CandyMenu
import jp.jalronix.sugar.domain.purchase.candy.CandyMenuRepository
import jp.jalronix.sugar.domain.purchase.coin.CoinBalance
import jp.jalronix.sugar.domain.purchase.coin.CoinMenu
import jp.jalronix.sugar.domain.purchase.coin.CoinMenuRepository
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.purchase.BillingClientAdapterCanceledException
import jp.jalronix.sugar.infrastructure.purchase.BillingClientAdapterPendingException
import kotlin.math.min
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Public members are the entry points; private helpers wrap presenter calls so that each purchase
 * path shows exactly one alert type per failure before rethrowing.
 */
@Suppress("LongParameterList")
class StoreApplication(
    private val suggestCoinMenuApplication: SuggestCoinMenuApplication,
    private val profileRepository: ProfileRepository,
    internal val candyBalanceRepository: CachedCandyBalanceRepository,
    internal val candyMenuRepository: CandyMenuRepository,
    private val candyPurchaseApplication: CandyPurchaseApplication,
    internal val coinBalanceRepository: CachedCoinBalanceRepository,
    internal val coinMenuRepository: CoinMenuRepository,
    private val coinPurchaseApplication: CoinPurchaseApplication,
    private val coinPurchaseCheckApplication: CoinPurchaseCheckApplication,
    private val crossServiceAnalytics: CrossServiceAnalytics,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * 状態変更リスナー
     */
    var updatelistener: UpdateListener? by WeakReferenceDelegate()

    /**
     * UI通知先
     */
    var presenter: Presenter? by WeakReferenceDelegate()

    /**
     * 処理中フラグ
     */
    var processing: Boolean = false
        /**
         * Notifies only on an actual change and always sends both flags, so the listener can
         * combine them into one busy state.
         */
        private set(newValue) {
            if (field == newValue) return
            field = newValue
            updatelistener?.storeApplicationOnChangeProcessing(processing, menuLoading)
        }
    /**
     * Separate from processing so menu loading and purchases can be tracked independently; it also
     * serves as loadMenu's re-entry guard.
     */
    private var menuLoading: Boolean = false
        set(newValue) {
            if (field == newValue) return
            field = newValue
            updatelistener?.storeApplicationOnChangeProcessing(processing, menuLoading)
        }

    /**
     * Assigning null does not notify the listener, so finish clears it silently.
     */
    var myBalance: MyBalance? = null
        private set(newValue) {
            field = newValue
            newValue?.let { updatelistener?.storeApplicationOnChangeMyBalance(it) }
        }

    /**
     * Once non-null it blocks further loadMenu calls; only finish resets it to null.
     */
    var menu: Menu? = null
        private set(newValue) {
            field = newValue
            newValue?.let { updatelistener?.storeApplicationOnUpdateMenu(newValue) }
        }

    /**
     * If the profile cannot be fetched, nothing is loaded and no error is reported. Otherwise
     * balances and menu load concurrently, so listener callbacks from their setters run on
     * dispatcher rather than the caller's context.
     */
    suspend fun load() {
        coroutineScope {
            try {
                profileRepository.getMyself()
            } catch (e: Throwable) {
                // プロフィールが取得できない場合はロードしない
                return@coroutineScope
            }
            awaitAll(
                async(dispatcher) { loadAmounts() },
                async(dispatcher) { loadMenu() }
            )
        }
    }

    /**
     * コイン・キャンディー残高をロード
     */
    suspend fun loadAmounts() {
        // Both balances are fetched in parallel; if either throws, coroutineScope cancels the
        // other and myBalance keeps its previous value, so the listener never sees a half-updated
        // pair.
        coroutineScope {
            val coin = async(dispatcher) {
                coinBalanceOf()
            }
            val candy = async(dispatcher) {
                candyBalanceOf()
            }
            myBalance = MyBalance(
                coin.await(),
                candy.await()
            )
        }
    }

    /**
     * 購入メニューをロード
     */
    suspend fun loadMenu() {
        coroutineScope {
            // A load in progress or a menu already loaded makes this a no-op; after a failed load
            // menu stays null, so a later call retries.
            if (menuLoading || menu != null) {
                // 重複ロード無視
                return@coroutineScope
            }
            // Set before the fetches start so a concurrent call returns early at the guard above.
            menuLoading = true
            try {
                val candy = async(dispatcher) { candyMenuOf() }
                val coin = async(dispatcher) { coinMenuOf() }
                menu = Menu(
                    candy = candy.await(),
                    coin = coin.await()
                )
            } finally {
                menuLoading = false
            }
        }
    }

    /**
     * requireActivity is invoked only at purchase time, so the activity is resolved as late as
     * possible; the analytics event is sent only when purchase returns without throwing.
     */
    private suspend fun executePurchaseCoin(
        menu: CoinMenu,
        userId: UserId,
        requireActivity: () -> Activity
    ): PurchaseResult {
        return coroutineScope {
            val result = coinPurchaseApplication.purchase(
                menu,
                userId,
                requireActivity()
            )
            crossServiceAnalytics.sendEvent(
                "done_purchaseCoin",
                mapOf("productId" to menu.productId)
            )
            result
        }
    }

    /**
     * Throws CoinPurchaseCheckLimitOverException, which showErrorThenRethrow maps to the limit
     * alert.
     */
    private suspend fun checkNotExceedPurchaseLimit() {
        val checker = coinPurchaseCheckApplication.getChecker()
        if (checker.check() == CoinPurchaseLimitCheckResult.LIMIT) {
            throw CoinPurchaseCheckLimitOverException()
        }
    }

    /**
     * Returns the border only for WARN; LIMIT and any other result give null, which skips the
     * warning alert.
     */
    private suspend fun checkWarningBorder(): Int? {
        val checker = coinPurchaseCheckApplication.getChecker()
        return when (checker.check()) {
            CoinPurchaseLimitCheckResult.WARN -> {
                checker.warningBorder
            }
            else -> null
        }
    }

    /**
     * Presenterに処理を委譲する
     * 例外はログ出力のみで無視する
     */
    private suspend fun withListenerAndIgnoreException(f: suspend Presenter.() -> Unit) {
        // No presenter means nothing to show, not an error.
        val presenter = this.presenter ?: return
        try {
            // Presenter methods always run on the main dispatcher, whatever context the store code
            // is on.
            withContext(Dispatchers.Main) {
                f(presenter)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Presenterに処理を委譲する
     * 例外が発生した場合、呼び出し側でエラーハンドリング出来るように例外をcatchしてcancel
     */
    private suspend fun <T> withListenerAndCancelWhenException(f: suspend Presenter.() -> T): T {
        // A missing presenter counts as a cancel, because the flow cannot continue without a user
        // answer.
        val presenter = this.presenter ?: throw StoreApplicationCancelException()
        return try {
            withContext(Dispatchers.Main) {
                f(presenter)
            }
        } catch (e: Exception) {
            Timber.e(e)
            // Converting every failure into StoreApplicationCancelException lets
            // startPurchaseCandyFlow treat a broken dialog like a user cancel.
            throw StoreApplicationCancelException()
        }
    }

    private suspend fun showPresentRecoveredAlertIfRecovered(result: PurchaseResult) {
        // リカバリーされたらその旨のアラートを表示
        if (result is PurchaseResultRecover) {
            withListenerAndIgnoreException {
                storeApplicationPresentRecoveredAlert()
            }
        }
    }

    private suspend fun showPresentWarningBorderIfNeed(warningBorder: Int?) {
        warningBorder ?: return
        withListenerAndIgnoreException {
            storeApplicationPresentWarningBorderAlert(warningBorder)
        }
    }

    /**
     * Always throws. Canceled shows nothing; pending, limit and birthday errors show their own
     * alert and skip the generic one; FrontServerError clears the balance cache and then falls
     * through to the generic error alert, like any other error.
     */
    private suspend fun showErrorThenRethrow(error: Throwable) {
        when (error) {
            is BillingClientAdapterCanceledException -> {
                // キャンセルはそっと終了
                throw error
            }
            is BillingClientAdapterPendingException -> {
                // 保留のアラート表示
                withListenerAndIgnoreException {
                    storeApplicationPresentPendingErrorAlert()
                }
                throw error
            }
            is CoinPurchaseCheckLimitOverException -> {
                withListenerAndIgnoreException {
                    storeApplicationPresentLimitAlert()
                }
                throw error
            }
            is UnregisteredBirthdayException -> {
                withListenerAndIgnoreException {
                    storeApplicationPresentUnregisteredBirthdayAlert()
                }
                throw error
            }
            // キャッシュのクリア
            is FrontServerError -> {
                clearBalanceCache()
            }
        }
        withListenerAndIgnoreException {
            storeApplicationPresentError(error)
        }
        throw error
    }

    /**
     * 必要であればリカバリー
     */
    suspend fun recoverIfNeed() {
        // A null result means no incomplete purchase was found, so balances are not reloaded.
        val result = coinPurchaseApplication.recoverIncompletePurchaseIfExist() ?: return
        showPresentRecoveredAlertIfRecovered(result)
        loadAmounts()
    }

    /**
     * コイン購入実行
     */
    suspend fun purchaseCoin(
        menu: CoinMenu,
        requireActivity: () -> Activity
    ) {
        // Stays true through the whole sequence; finally resets it even when showErrorThenRethrow
        // throws.
        processing = true
        try {
            val myself = profileRepository.getMyself()
            // The limit is checked before billing starts, and the warning border is checked only
            // after a successful purchase.
            checkNotExceedPurchaseLimit()
            val purchaseResult = executePurchaseCoin(menu, myself.profile.id, requireActivity)
            showPresentRecoveredAlertIfRecovered(purchaseResult)
            showPresentWarningBorderIfNeed(checkWarningBorder())
            loadAmounts()
        } catch (e: Exception) {
            // Every failure, including one from loadAmounts, is rethrown after its alert, so
            // callers must handle it.
            showErrorThenRethrow(e)
        } finally {
            // Runs after the error alert, so dialogs opened during the purchase close on both
            // success and failure.
            withListenerAndIgnoreException { storeApplicationDismissAnyDialog() }
            processing = false
        }
    }

    /**
     * コイン不足の場合は購入促す
     * コイン十分にある場合falseを返す(コイン不足し購入した場合はtrue)
     */
    private suspend fun purchaseCoinIfShortage(
        targetCandyMenu: CandyMenu,
        requireActivity: () -> Activity
    ): Boolean {
        // Precondition: balances loaded; otherwise this throws IllegalStateException, which
        // startPurchaseCandyFlow does not catch.
        val coin = myBalance?.coin ?: error("require myBalance loaded")
        // Example: coin 300 and price 500 needs a top-up; coin 500 and price 500 returns false
        // without a dialog.
        if (coin.amount >= targetCandyMenu.price) {
            return false
        }
        // コインの購入が必要
        val complementMenus = suggestCoinMenuApplication.complement(
            coin.amount,
            targetCandyMenu.price
        )
        // At most two suggestions are shown: four complement menus keep the first two, one keeps
        // one, and an empty list opens the dialog with no options.
        val suggestCoinMenus = complementMenus.subList(0, min(2, complementMenus.size))
        val result = withListenerAndCancelWhenException {
            storeApplicationPresentCoinShortageDialog(
                targetCandyMenu,
                suggestCoinMenus
            )
        }
        // Closing the dialog without a choice stops the candy flow, as closing the other dialogs
        // does.
        if (result !is CoinShortageDialogResult.Selected) throw StoreApplicationCancelException()
        // Runs the full coin flow, which sets processing and dismisses dialogs itself; a failure
        // here escapes the candy flow rather than being treated as a cancel.
        purchaseCoin(
            menu = result.purchase,
            requireActivity = requireActivity
        )
        return true
    }

    suspend fun startPurchaseCandyFlow(
        menu: CandyMenu,
        requireActivity: () -> Activity,
        withConfirm: Boolean
    ) {
        // Order: intro dialog, optional coin top-up with the intro dialog shown again in restart
        // mode, optional confirmation, then the candy purchase. Only
        // StoreApplicationCancelException is swallowed; purchase errors propagate after the
        // dialogs are dismissed.
        try {
            withListenerAndCancelWhenException {
                storeApplicationPresentAboutCandyDialog(menu, false)
            }
            if (purchaseCoinIfShortage(menu, requireActivity)) {
                withListenerAndCancelWhenException {
                    storeApplicationPresentAboutCandyDialog(menu, true)
                }
            }
            if (withConfirm) {
                withListenerAndCancelWhenException {
                    storeApplicationPresentConfirmPurchaseCandyDialog(menu)
                }
            }
            // The candy purchase itself is not checked against the coin purchase limit.
            purchaseCandy(menu)
            // A failure to show the success dialog is only logged, because the purchase has
            // already completed.
            withListenerAndIgnoreException {
                storeApplicationPresentSuccessPurchaseCandyDialog()
            }
        } catch (e: StoreApplicationCancelException) {
            // フロー中止の場合は何もしない
        } finally {
            // 終了時はダイアログを閉じる
            withListenerAndIgnoreException { storeApplicationDismissAnyDialog() }
        }
    }

    /**
     * キャンディー購入
     */
    suspend fun purchaseCandy(menu: CandyMenu) {
        // Unlike purchaseCoin, failures show only the generic error alert, after clearing the
        // cache on FrontServerError.
        processing = true
        try {
            candyPurchaseApplication.purchase(menu)
            crossServiceAnalytics.sendEvent(
                "done_purchaseCandy",
                mapOf("amount" to menu.amount, "price" to menu.price)
            )
            loadAmounts()
        } catch (e: Exception) {
            when (e) {
                // キャッシュのクリア
                is FrontServerError -> {
                    clearBalanceCache()
                }
            }
            withListenerAndIgnoreException { storeApplicationPresentError(e) }
            throw e
        } finally {
            processing = false
        }
    }

    /**
     * Clears only the local layer of each cached repository, so the next balance read goes back to
     * the source.
     */
    fun clearBalanceCache() {
        candyBalanceRepository.localRepository.clear()
        coinBalanceRepository.localRepository.clear()
    }

    /**
     * Observers are cleared first, so the state resets below notify nobody;
     * coinPurchaseApplication.finish is called before the cached values are dropped.
     */
    fun finish() {
        presenter = null
        updatelistener = null
        coinPurchaseApplication.finish()
        myBalance = null
        menu = null
        processing = false
        menuLoading = false
    }

    /**
     * Snapshot of both menus, published together through storeApplicationOnUpdateMenu.
     */
    data class Menu(
        val candy: List<CandyMenu>,
        val coin: List<CoinMenu>
    )

    /**
     * Coin and candy balances are always replaced as a pair by loadAmounts.
     */
    data class MyBalance(
        val coin: CoinBalance,
        val candy: CandyBalance
    )

    /**
     * Every method is invoked on the main dispatcher through the wrapper helpers; dialog methods
     * should suspend until the user responds, because the candy flow continues when they return.
     */
    interface Presenter {

        suspend fun storeApplicationPresentRecoveredAlert()
        suspend fun storeApplicationPresentWarningBorderAlert(border: Int)
        suspend fun storeApplicationPresentLimitAlert()
        suspend fun storeApplicationPresentError(error: Throwable)
        suspend fun storeApplicationPresentPendingErrorAlert()
        suspend fun storeApplicationPresentUnregisteredBirthdayAlert()
        suspend fun storeApplicationPresentAboutCandyDialog(candyMenu: CandyMenu, isRestart: Boolean)
        /**
         * Only CoinShortageDialogResult.Selected continues the flow; any other result cancels it.
         */
        suspend fun storeApplicationPresentCoinShortageDialog(
            candyMenu: CandyMenu,
            coinMenu: List<CoinMenu>
        ): CoinShortageDialogResult
        suspend fun storeApplicationPresentConfirmPurchaseCandyDialog(candyMenu: CandyMenu)
        suspend fun storeApplicationPresentSuccessPurchaseCandyDialog()
        suspend fun storeApplicationDismissAnyDialog()
    }

    /**
     * Called synchronously from property setters in whatever context assigns them, which can be
     * dispatcher when loading through load.
     */
    interface UpdateListener {
        fun storeApplicationOnUpdateMenu(menu: Menu)
        fun storeApplicationOnChangeMyBalance(balance: MyBalance)
        fun storeApplicationOnChangeProcessing(processing: Boolean, menuLoading: Boolean)
    }
}
