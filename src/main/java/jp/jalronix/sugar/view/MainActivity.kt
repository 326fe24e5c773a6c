/*
 * Hosts the app's top-level screen. On creation it runs a splash policy that is bound to this
 * activity as its completion listener. Through the listener methods, the activity then builds the
 * tabbed main view, sends the user to registration, or plays a splash movie. Once the main view
 * exists, a bottom navigation swaps one tab fragment at a time into a single container. The store
 * tab is visible only while the user counts as logged in, and a startup profile fetch decides that
 * visibility and whether a banned user is sent away. Deep links wait until startTopView has
 * created the view model.
 */
package jp.jalronix.sugar.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.ui.PlayerView
import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.front.NotificationPermissionRequesterImpl
import jp.jalronix.sugar.adapter.local.history.DisplayStateImpl
import jp.jalronix.sugar.adapter.local.history.DisplayStates
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.application.front.CacheWarmer
import jp.jalronix.sugar.application.front.NotificationPermissionRequester
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.player.ParticipantPlayerCore
import jp.jalronix.sugar.application.purchase.CoinPurchaseApplication
import jp.jalronix.sugar.databinding.ActivityMainBinding
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.infrastructure.android.ContextUtil
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingAdapter
import jp.jalronix.sugar.infrastructure.toOnOffString
import jp.jalronix.sugar.view.artist.detail.ArtistDetailActivity
import jp.jalronix.sugar.view.registration.RegistrationActivity
import jp.jalronix.sugar.view.registration.WelcomeActivity
import jp.jalronix.sugar.view.splash.OnCompleteSplashViewListener
import jp.jalronix.sugar.view.splash.RegistrationStep
import jp.jalronix.sugar.view.splash.SplashMoviePlayerFactory
import jp.jalronix.sugar.view.splash.SplashViewPolicyFactory
import jp.jalronix.sugar.view.store.NormalStoreFragment
import jp.jalronix.sugar.view.top.BannedActivity
import jp.jalronix.sugar.view.top.TabFragment
import jp.jalronix.sugar.view.top.home.HomeTabFragment
import jp.jalronix.sugar.view.top.mypage.MyPageTabFragment
import jp.jalronix.sugar.viewSupport.dialog.OpenMode
import jp.jalronix.sugar.viewSupport.setStatusBarAsTranslucent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Acts as both the splash completion listener and the store fragment's listener, so the splash
 * flow and the store screen both drive this activity's navigation.
 */
class MainActivity : AppCompatActivity(), OnCompleteSplashViewListener, NormalStoreFragment.Listener {
    /**
     * Stays null until startTopView sets the main layout, so every use goes through safe calls and
     * does nothing while the splash is showing.
     */
    private var binding: ActivityMainBinding? = null
    internal var model: MainViewModel? = null
    private var activeFragment: TabFragment? = null
    /**
     * Holds the current deep-link collector so that a newer intent cancels the older one before
     * its own collector starts.
     */
    private var deepLinkJob: Job? = null
    /**
     * The billing adapter is built with this activity as its parameter. The purchase application
     * is built from that same adapter, and both resolve lazily on first use.
     */
    private val inAppBillingAdapter: InAppBillingAdapter by inject { parametersOf(this) }
    private val coinPurchaseApplication: CoinPurchaseApplication by inject { parametersOf(inAppBillingAdapter) }
    private val displayStateLocalRepository: DisplayStateLocalRepository by inject()
    internal val profileRepository: ProfileRepository by inject()
    private val crossServiceAnalytics: CrossServiceAnalytics by inject()
    private val cacheCleaner: CacheCleaner by inject()
    private val cacheWarmer: CacheWarmer by inject()
    internal val deepLinkActionParser: DeepLinkActionParser by inject()
    /**
     * True once any value has been stored under the initial-registration key; the stored value
     * itself is not checked.
     */
    private val completeInitialRegistrationFlow: Boolean
        get() = displayStateLocalRepository.get(DisplayStates.completeInitialRegistrationFlow) != null

    /**
     * Created eagerly while the activity object is constructed, before onCreate runs.
     */
    val notificationPermissionRequester: NotificationPermissionRequester =
        NotificationPermissionRequesterImpl(this)

    // region life cycle methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showSplashView()
        setupAnalyticsUserProfile()
        recoverIncompleteTransactions()
        cacheCleaner.initialize(cacheWarmer)
        onBackPressedDispatcher.addCallback {
            // ストア画面・マイページ画面であればホームタブに戻し、それ以外では画面を終了する
            val selectedItemId = binding?.bottomNavigation?.selectedItemId
            if (selectedItemId == R.id.navigation_store || selectedItemId == R.id.navigation_mypage) {
                binding?.bottomNavigation?.selectedItemId = R.id.navigation_home
            } else {
                finish()
            }
        }

        // ディープリンクされた場合のために初回実行
        handleDeepLink(intent)
    }

    private fun showSplashView() {
        // Launched in lifecycleScope, so the splash work, including the one-second wait, is
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            val factory = SplashViewPolicyFactory(profileRepository, displayStateLocalRepository, this)
            val policy = factory.create().apply {
                bind(this@MainActivity)
            }
            // Only a launcher start shows the splash layout and waits. Other starts, such as a
            // deep link, go straight to policy.onComplete with no layout set yet.
            if (intent.action == Intent.ACTION_MAIN && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                setContentView(R.layout.activity_splash)
                setStatusBarAsTranslucent()
                delay(1000) // 最低1秒は表示する
            }
            policy.onComplete()
        }
    }

    private fun setupAnalyticsUserProfile() {
        crossServiceAnalytics.setUserProfile("appVersion", "3.4.0")
        val notificationManager = NotificationManagerCompat.from(applicationContext)
        // The notification setting is read once per onCreate, so a change made while this activity
        // lives is not reported until it is created again.
        crossServiceAnalytics.setUserProfile(
            "osNotification",
            notificationManager.areNotificationsEnabled().toOnOffString()
        )
    }

    private fun recoverIncompleteTransactions() {
        // Runs on IO with a handler that only logs, so a failed purchase recovery neither crashes
        // the activity nor blocks startup.
        lifecycleScope.launch(Dispatchers.IO + CoroutineUtil.onlyLoggingExceptionHandler("recoverIncompleteTransactions")) {
            coinPurchaseApplication.recoverIncompletePurchaseIfExist()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads login state on every resume, so the observer set up in startTopView updates the
        // store item after login changes made on other screens.
        model?.reloadLoggedIn()
        // Until the registration flow is marked complete, any shared player instance is left
        // alone; afterwards it is killed on every resume.
        if (!completeInitialRegistrationFlow) return
        ParticipantPlayerCore.killInstanceIfExist()
    }


    override fun onDestroy() {
        coinPurchaseApplication.finish()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent == null) return
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent) {
        deepLinkJob?.cancel()
        deepLinkJob = lifecycleScope.launch {
            // repeatOnLifecycle reruns this block each time the activity reaches STARTED. A link
            // skipped because model was still null is therefore retried on a later start. The
            // handledDeepLink check stops the same URI from opening a second screen on those
            // reruns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val uri = intent.data ?: return@repeatOnLifecycle
                val model = model ?: return@repeatOnLifecycle
                // 処理済みのディープリンクは再度処理しない
                if (model.handledDeepLink == uri) return@repeatOnLifecycle
                when (val action = deepLinkActionParser.parse(uri)) {
                    is DeepLinkAction.ArtistDetail -> {
                        startActivity(ArtistDetailActivity.create(this@MainActivity, action.userId))
                        // Recorded only after the screen is started. Links the parser does not
                        // recognise are never recorded, so they are parsed again on each start.
                        model.handledDeepLink = uri
                    }
                    null -> {}
                }
            }
        }
    }

    // endregion

    // region OnCompleteSplashViewListener

    override fun startTopView() {
        // ViewModelProvider returns the same MainViewModel across configuration changes, so
        // handledDeepLink and the login state survive a rotation.
        model = ViewModelProvider(
            this,
            MainViewModel.Factory(profileRepository, Dispatchers.IO)
        )[MainViewModel::class.java]

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        setStatusBarAsTranslucent()
        binding?.run {
            lifecycleOwner = this@MainActivity
            // Each selection builds a new fragment instance. Returning true marks the item as
            // selected, while false for an unknown id leaves the selection unchanged.
            bottomNavigation.setOnItemSelectedListener { item ->
                when(item.itemId) {
                    R.id.navigation_home -> {
                        changeTab(HomeTabFragment.newInstance())
                        true
                    }
                    R.id.navigation_mypage -> {
                        changeTab(MyPageTabFragment.newInstance())
                        true
                    }
                    R.id.navigation_store -> {
                        changeStoreTab()
                        true
                    }
                    else -> false
                }
            }
            // Setting the selected id fires the listener above, which is what adds the first home
            // fragment.
            bottomNavigation.selectedItemId = R.id.navigation_home
            model?.loggedIn?.observe(this@MainActivity) {
                setupVisibilityNavigationStore(it)
            }
        }

        fetchMyProfileThenDispatchHandlerMethods()
    }

    private fun fetchMyProfileThenDispatchHandlerMethods() {
        // The navigation stays hidden until the profile fetch ends either way, so no tab can be
        // picked while the store item's visibility is still unsettled.
        binding?.bottomNavigation?.visibility = View.INVISIBLE
        lifecycleScope.launch {
            // getMyself runs on IO, and each outcome hops back to Main through a child launch so
            // the view changes happen on the main thread. withContext does not return until that
            // child finishes.
            withContext(Dispatchers.IO) {
                try {
                    profileRepository.getMyself()
                    launch(Dispatchers.Main) { onFetchMyProfileSuccess() }
                } catch (e: Throwable) {
                    launch(Dispatchers.Main) { onFetchMyProfileFailure(e) }
                }
            }
        }
    }

    internal fun onFetchMyProfileSuccess() {
        setupVisibilityNavigationStore(true)
        binding?.bottomNavigation?.visibility = View.VISIBLE
    }

    internal fun onFetchMyProfileFailure(e: Throwable) {
        setupVisibilityNavigationStore(false)
        binding?.bottomNavigation?.visibility = View.VISIBLE

        // Only the banned category leads away from this screen; any other failure leaves the user
        // here with the store hidden. Clearing the task keeps back from returning here.
        if (e is FrontServerError && e.category == FrontServerErrorCategory.BANNED) {
            val flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(BannedActivity.create(this).addFlags(flags))
        }
    }

    private fun setupVisibilityNavigationStore(loggedIn: Boolean) {
        // Hides the menu item rather than removing it, so it can be shown again when the login
        // state changes.
        binding?.bottomNavigation?.menu?.findItem(R.id.navigation_store)?.isVisible = loggedIn
    }

    override fun startRegistration(step: RegistrationStep) {
        // Clearing the task and starting a new one takes this activity off the back stack, and
        // finish then ends it directly.
        val flags = Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        val intent = when(step) {
            RegistrationStep.Welcome -> WelcomeActivity.create(this).addFlags(flags)
            RegistrationStep.ResumeRegistration -> RegistrationActivity.createForResume(this).addFlags(flags)
        }
        startActivity(intent)
        finish()
        // Android 8.0 の場合のみ終了時のアニメーションに anim/faceout_1000_simple を設定する
        overridePendingTransition(0, if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) R.anim.faceout_1000_simple else 0)
    }

    override fun playSplashMovie(onComplete: () -> Unit) {
        // スプラッシュ動画再生が開始されたタイミングでストレージに記録する
        displayStateLocalRepository.store(
            DisplayStateImpl(
                DisplayStates.completeSplashMovie,
                ContextUtil(this).versionName
            )
        )
        // If the current layout has no splashMovie view, onComplete runs at once and no player is
        // created.
        val splashMovie = findViewById<PlayerView>(R.id.splashMovie)
            ?: return onComplete()
        splashMovie.player = SplashMoviePlayerFactory.create(
            this,
            {
                // Brings the movie in front of its sibling views only when the factory invokes
                // this first callback.
                splashMovie.bringToFront()
            },
            onComplete
        )
    }

    // endregion

    // region NormalStoreFragment.Listener

    override fun onRequestClose() {
        // Selecting home fires the navigation listener, which replaces the store with a fresh home
        // fragment. Reloading login state then updates the store item's visibility.
        binding?.bottomNavigation?.selectedItemId = R.id.navigation_home
        model?.reloadLoggedIn()
    }

    override fun onReload() {
        // Replaces the current store fragment with a new instance.
        changeStoreTab()
    }

    // endregion

    // region private methods

    private fun changeTab(fragment: TabFragment) {
        // 状態保存済み、またはActivityが終了している場合はフラグメントを切り替えない
        if (supportFragmentManager.isStateSaved) return
        // Committing after the state is saved would throw IllegalStateException, and a finishing
        // or destroyed activity has no use for a new tab, so all three cases return early.
        if (isFinishing) return
        if (isDestroyed) return
        // Any exception in the transaction is only logged, and activeFragment then keeps pointing
        // at the previous fragment.
        try {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            activeFragment?.let {
                transaction.remove(it)
            }

            // onSelect is called on the new fragment before it is added to the transaction.
            fragment.onSelect()
            // Only one tab fragment lives in frameLayout. Going from home to store, for example,
            // removes home and adds store in the same transaction.
            transaction.add(R.id.frameLayout, fragment)
            transaction.show(fragment)
            transaction.commit()
            // commit only schedules the transaction. activeFragment is updated immediately, so the
            // next tab change removes this fragment even if the transaction has not yet run.
            activeFragment = fragment
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun changeStoreTab() {
        // The store opens in bottom-tab mode, so its close request comes back through
        // onRequestClose.
        changeTab(NormalStoreFragment.newInstance(OpenMode.BottomTabNavigation))
    }

    // endregion

    companion object {
        /**
         * Builds a plain intent for this activity; callers add any flags they need.
         */
        fun create(context: Context) = Intent(context, MainActivity::class.java)
    }

}
