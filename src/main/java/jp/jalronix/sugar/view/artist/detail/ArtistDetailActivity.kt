/*
 * Shows the detail screen for the artist whose id arrives in the launching Intent, binding an
 * ArtistDetailViewModel to the layout and acting as that model's listener. onCreate wires window
 * insets, swipe-to-refresh and a menu list that is rebuilt on every emission of model.data, and
 * onResume asks the model to load. Follow and player requests go through
 * ActionsToArtistApplication with a presenter built from the current data, and then reload the
 * follow state. The Intent must carry the artist id put there by create(), because the model
 * cannot be built without it.
 */
package jp.jalronix.sugar.view.artist.detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.front.NotificationPermissionRequesterImpl
import jp.jalronix.sugar.adapter.front.profile.ProfileImpl
import jp.jalronix.sugar.application.front.ActionsToArtistApplication
import jp.jalronix.sugar.application.front.ActionsToArtistPresenter
import jp.jalronix.sugar.application.front.FollowActionTitle
import jp.jalronix.sugar.application.front.OnDetectInSession
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.databinding.ActivityArtistDetailBinding
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.artist.ArtistRepository
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.session.ScheduledSessionRepository
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.domain.local.notification.NotificationSettingRepository
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.infrastructure.social.TwitterShareTemplate
import jp.jalronix.sugar.view.ActionsToArtistPresenterProvider
import jp.jalronix.sugar.view.DeepLinkActionParser
import jp.jalronix.sugar.view.notification.setting.ArtistNotificationActivity
import jp.jalronix.sugar.view.player.PlayerStartFrom
import jp.jalronix.sugar.view.store.NormalStoreActivity
import jp.jalronix.sugar.viewSupport.compatSystemWindowInsetTop
import jp.jalronix.sugar.viewSupport.setStatusBarAsTranslucent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class ArtistDetailActivity : AppCompatActivity(), ArtistDetailViewModel.Listener {
    private lateinit var binding: ActivityArtistDetailBinding
    private val profileRepository: ProfileRepository by inject()
    private val followRepository: FollowRepository by inject()
    private val displayStateLocalRepository: DisplayStateLocalRepository by inject()
    private val notificationSettingRepository: NotificationSettingRepository by inject()
    private val artistRepository: ArtistRepository by inject()
    private val scheduledSessionRepository: ScheduledSessionRepository by inject()
    private val deepLinkActionParser: DeepLinkActionParser by inject()
    private val crossServiceAnalytics: CrossServiceAnalytics by inject()
    private val actionsToArtistApplication: ActionsToArtistApplication by inject()
    private val actionsToArtistPresenterProvider: ActionsToArtistPresenterProvider by inject()
    /**
     * This one requester instance is handed to the model in onCreate and to both
     * ActionsToArtistApplication calls, so all permission prompts share it.
     */
    private val notificationPermissionRequester = NotificationPermissionRequesterImpl(this)

    /**
     * API 33 and above use the typed getter; older versions fall back to the deprecated one with a
     * safe cast. A missing or wrongly typed extra makes extra!! throw on first access, which
     * happens when the model is first created in onCreate.
     */
    private val artistId: UserIdImpl by lazy {
        val extra: UserIdImpl? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(EXTRA_ARTIST_ID, UserIdImpl::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(EXTRA_ARTIST_ID) as? UserIdImpl
        }
        extra!!
    }

    /**
     * The factory runs only when no ArtistDetailViewModel exists yet for this activity, so
     * artistId and the repositories are read once per ViewModel lifetime, with its work sent to
     * Dispatchers.IO.
     */
    private val model: ArtistDetailViewModel by viewModels {
        ArtistDetailViewModel.Factory(
            userId = artistId,
            profileRepository = profileRepository,
            followRepository = followRepository,
            displayStateLocalRepository = displayStateLocalRepository,
            notificationSettingRepository = notificationSettingRepository,
            artistRepository = artistRepository,
            scheduledSessionRepository = scheduledSessionRepository,
            crossServiceAnalytics = crossServiceAnalytics,
            dispatcher = Dispatchers.IO
        )
    }

    /**
     * Returns null until model.data holds a value, so callers silently do nothing before the first
     * load. The analytics label embeds the artist name, the same label format as the screen view
     * sent in onCreate.
     */
    private fun provideActionsToArtistPresenter(): ActionsToArtistPresenter? {
        val data = model.data.value ?: return null
        return actionsToArtistPresenterProvider.provide(
            activity = { this },
            initialLabelForAnalytics = "アーティスト詳細(${data.artistInfo.profile.name})",
            playerStartFrom = PlayerStartFrom.Other
        )
    }

    /**
     * Followings are reloaded first and the follower count one second later. Because it suspends
     * inside lifecycleScope, the wait and the second reload are cancelled if the activity is
     * destroyed.
     */
    private suspend fun reloadFollow() {
        model.reloadFollowings()
        delay(1000L)
        model.reloadFollowerCount()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarAsTranslucent()
        // The listener is set before any binding so that model callbacks such as onRequestShare
        // reach this activity.
        model.listener = this

        // data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_artist_detail)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        binding.model = model

        // toolbar
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only the top padding changes, set to the system window top inset, on both the toolbar
        // container and the error view; for example, a 72px inset gives each a paddingTop of 72.
        // The insets are returned unchanged, not consumed.
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            val topPadding = insets.compatSystemWindowInsetTop
            binding.toolbarContainer.apply {
                setPadding(
                    paddingLeft,
                    topPadding,
                    paddingRight,
                    paddingBottom
                )
            }

            binding.connectionErrorView.root.apply {
                setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
            }

            insets
        }

        // error
        binding.connectionErrorView.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // refresh
        binding.swipeRefresh.setOnRefreshListener {
            model.load()
        }

        model.notificationPermissionRequester = notificationPermissionRequester
        // Null values are ignored; for a non-null action the model is told it was consumed and the
        // swipe spinner is stopped.
        model.refreshFinishedAction.observe(this) { notNullAction ->
            notNullAction?.let {
                model.consumeRefreshFinishedAction()
                binding.swipeRefresh.isRefreshing = false
            }
        }

        // menu list
        val adapter = ArtistDetailMenuAdapter()
        binding.artistMenus.adapter = adapter
        // For example, canGiveCandy false and isPermissionDenied true yields a single item, the
        // disabled bell. The store item is added only when candy can be given, and it comes before
        // the bell. A screen view is sent on every emission, so each reload sends one more.
        model.data.observe(this) { data ->
            val items = mutableListOf<ArtistDetailMenuData>()
            if (data.canGiveCandy) {
                items.add(
                    ArtistDetailMenuData(R.drawable.ic_store) {
                        startActivity(NormalStoreActivity.create(this))
                    }
                )
            }
            items.add(
                ArtistDetailMenuData(
                    icon = if (data.isPermissionDenied) {
                        R.drawable.ic_bell_disabled
                    } else {
                        R.drawable.ic_bell
                    }
                ) {
                    requestOpenNotificationSetting()
                }
            )
            adapter.submitList(items)
            crossServiceAnalytics.sendScreenView(
                this,
                "アーティスト詳細(${data.artistInfo.profile.name})",
                javaClass.simpleName
            )
        }
    }

    private fun requestOpenNotificationSetting() {
        // Does nothing when data has not loaded yet or the profile is null, and passes the profile
        // fields through as a ProfileImpl.
        val artistInfo = model.data.value?.artistInfo ?: return
        val profile = artistInfo.profile ?: return
        startActivity(
            ArtistNotificationActivity.create(
                context = this,
                profile = ProfileImpl(UserIdImpl(profile.id), profile.name, profile.icon)
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Loading on every resume covers both the first display and the return from the store or
        // notification settings screens.
        model.load()
    }

    // ViewModel.Listener
    override fun onRequestOpenFollowMenu() {
        // Here artistInfo is the whole data object, and the follow target is its nested profile
        // id.
        val artistInfo = model.data.value ?: return
        val actionsToArtistPresenter = provideActionsToArtistPresenter() ?: return

        lifecycleScope.launch(CoroutineUtil.onlyLoggingExceptionHandler("onRequestOpenFollowMenu")) {
            actionsToArtistApplication.openFollowMenu(
                presenter = actionsToArtistPresenter,
                permissionRequester = notificationPermissionRequester,
                target = artistInfo.artistInfo.profile.id,
                onDetectInSession = OnDetectInSession.OPEN_PLAYER_WITH_CONFIRM,
                menuTitle = FollowActionTitle.FOLLOW,
            )
            // Runs only after openFollowMenu returns normally.
            reloadFollow()
        }
    }

    override fun onRequestOpenPlayer() {
        val artistInfo = model.data.value ?: return
        // Returns early when the artist has no current session, so the player opens only for a
        // session that is live.
        val inSession = artistInfo.artistInfo.inSession ?: return
        val actionsToArtistPresenter = provideActionsToArtistPresenter() ?: return

        lifecycleScope.launch(CoroutineUtil.onlyLoggingExceptionHandler("onRequestOpenPlayer")) {
            actionsToArtistApplication.openPlayer(
                presenter = actionsToArtistPresenter,
                permissionRequester = notificationPermissionRequester,
                sessionId = inSession.id,
                artistUserId = artistInfo.artistInfo.profile.id,
            )
            reloadFollow()
        }
    }

    override fun onRequestShare(
        artistName: String,
        alias: String
    ) {
        val url = deepLinkActionParser.createDeepLinkUrlForArtist(alias)
        // The share text is the template filled with the artist name, then a newline, then the
        // deep link built from the alias.
        val text = TwitterShareTemplate(getString(R.string.artist_share_template)).apply(artistName) + "\n" + url
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
            // A null title gives the system chooser its default heading.
            startActivity(Intent.createChooser(this, null))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The toolbar's up arrow behaves exactly like the back button.
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_ARTIST_ID = "artist_id"
        /**
         * Wraps any UserId in UserIdImpl, the type artistId reads back; the cast to Parcelable
         * selects the Parcelable overload of putExtra.
         */
        fun create(context: Context, userId: UserId): Intent =
            Intent(context, ArtistDetailActivity::class.java).putExtra(
                EXTRA_ARTIST_ID,
                UserIdImpl(userId) as Parcelable
            )
    }
}
