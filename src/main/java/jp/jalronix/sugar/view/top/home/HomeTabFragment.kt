/*
 * Builds the home tab: it shows headlines, article links and an artist list from an
 * activity-scoped HomeTabViewModel, and reacts to taps the model reports back through its Listener
 * callbacks. Each onResume reloads the model and then may show a dialog suggesting a player to
 * open and a notification-permission request. While the fragment is resumed, a coroutine polls for
 * a popup announcement every 30 seconds and shows any it gets as a dialog. Artist actions such as
 * following or opening a player go through ActionsToArtistApplication with a presenter built for
 * the hosting activity.
 */
package jp.jalronix.sugar.view.top.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.application.front.ActionsToArtistApplication
import jp.jalronix.sugar.application.front.ActionsToArtistPresenter
import jp.jalronix.sugar.application.front.ArtistSearchApplication
import jp.jalronix.sugar.application.front.DeviceTokenRegisterer
import jp.jalronix.sugar.application.front.NotificationPermissionRequester
import jp.jalronix.sugar.application.front.OnDetectInSession
import jp.jalronix.sugar.application.front.PopupAnnouncementService
import jp.jalronix.sugar.application.local.OpenPlayerSuggestApplication
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.local.announcement.AnnouncementApplication
import jp.jalronix.sugar.databinding.FragmentTopHomeTabBinding
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.session.SessionState
import jp.jalronix.sugar.domain.front.topContents.ArticleLink
import jp.jalronix.sugar.domain.front.topContents.TopContentsRepository
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfigDialog
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.view.ActionsToArtistPresenterProvider
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.announcement.AnnouncementListActivity
import jp.jalronix.sugar.view.artist.detail.ArtistDetailActivity
import jp.jalronix.sugar.view.notification.DefaultRequestNotificationPermissionPresenter
import jp.jalronix.sugar.view.player.PlayerStartFrom
import jp.jalronix.sugar.view.top.TabFragment
import jp.jalronix.sugar.view.top.home.articleLink.ArticleLinkViewItemDecoration
import jp.jalronix.sugar.view.top.home.artistList.ArtistListItemDecoration
import jp.jalronix.sugar.view.top.home.headline.HeadlineItem
import jp.jalronix.sugar.view.top.home.headline.HeadlineViewItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import timber.log.Timber

class HomeTabFragment : TabFragment(),
 HomeTabViewModel.Listener, DefaultRequestNotificationPermissionPresenter {
    override fun onSelect() {
    }

    private lateinit var binding: FragmentTopHomeTabBinding

    private val crossServiceAnalytics: CrossServiceAnalytics by inject()

    private val announcementApplication: AnnouncementApplication by inject()

    private val topContentsRepository: TopContentsRepository by inject()

    private val openPlayerSuggestApplication: OpenPlayerSuggestApplication by inject()

    private val actionsToArtistApplication: ActionsToArtistApplication by inject()

    private val actionsToArtistPresenterProvider: ActionsToArtistPresenterProvider by inject()

    private val artistSearchApplication: ArtistSearchApplication by inject()

    /**
     * Resolved on each access, so it throws if the fragment is not attached at that moment.
     */
    override val selfForDefaultRequestNotificationPermissionPresenter: Activity get() = requireActivity()

    /**
     * Assumes the host activity is MainActivity; any other host fails with a ClassCastException
     * here.
     */
    private val notificationPermissionRequester: NotificationPermissionRequester
        get() {
            return (requireActivity() as MainActivity).notificationPermissionRequester
        }

    private val deviceTokenRegisterer: DeviceTokenRegisterer by inject()

    /**
     * Scoped to the activity, so one model and its adapters outlive this fragment's view; the
     * factory is used only when the activity has no such model yet.
     */
    private val model: HomeTabViewModel by activityViewModels {
        HomeTabViewModel.Factory(
            requireActivity().application,
            artistSearchApplication,
            topContentsRepository,
            announcementApplication,
            Dispatchers.IO,
        )
    }

    /**
     * Holds the polling coroutine while the fragment is resumed, and is null once polling is
     * stopped.
     */
    private var popupAnnouncementCheckJob: Job? = null
    private val popupAnnouncementService: PopupAnnouncementService by inject()
    /**
     * 30_000 ms is 30 seconds, counted after each check ends, so a request that takes 2 s gives
     * about 32 s between request starts.
     */
    private val popupAnnouncementCheckIntervalMillSec: Long = 30_000

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The model outlives the view, so this listener must be cleared in onDestroyView or it
        // keeps a reference to a destroyed fragment.
        model.listener = this
        binding = DataBindingUtil.inflate<FragmentTopHomeTabBinding>(
            LayoutInflater.from(context),
            R.layout.fragment_top_home_tab,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            model = this@HomeTabFragment.model
            logoHelpIcon.setOnClickListener {
                this@HomeTabFragment.model.clearAnnouncementBadge()
                startActivity(AnnouncementListActivity.create(requireContext()))
            }
            headlineRecyclerView.adapter = this@HomeTabFragment.model.headlineAdapter
            headlineRecyclerView.addItemDecoration(HeadlineViewItemDecoration())
            // The reload button sits inside the included error layout, so it is found by id and
            // not through the binding.
            reloadableConnectionError.findViewById<View>(R.id.reloadButton).setOnClickListener {
                load()
            }
            articleLinksRecyclerView.adapter = this@HomeTabFragment.model.articleLinksAdapter
            articleLinksRecyclerView.addItemDecoration(ArticleLinkViewItemDecoration())

            artistSearchRecyclerView.adapter = this@HomeTabFragment.model.artistListAdapter
            artistSearchRecyclerView.addItemDecoration(ArtistListItemDecoration(requireContext()))

            // Clearing the marks first lets a manual pull-to-refresh show the player suggestion
            // again for sessions already suggested.
            swipeRefreshLayout.setOnRefreshListener {
                openPlayerSuggestApplication.clearMarks()
                load()
            }
        }
        return binding.root
    }

    /**
     * Runs on the fragment's lifecycleScope; if model.load throws, the handler only logs it and
     * the steps after it in this block do not run.
     */
    private fun load() {
        lifecycleScope.launch(CoroutineUtil.onlyLoggingExceptionHandler("load")) {
            model.load()
            // The spinner is stopped before any dialog so it is not left spinning behind a
            // suggestion or permission prompt.
            binding.swipeRefreshLayout.isRefreshing = false
            showPlayerOpenSuggestIfNeed()
            // The suggestion dialog above does not block, so this request can run while that
            // dialog is still on screen.
            showRequestNotificationPermission()
        }
    }

    private suspend fun showRequestNotificationPermission() {
        if (model.shouldRequestNotificationPermission) {
            deviceTokenRegisterer.requestPermissionThenRegistration(
              this,
              notificationPermissionRequester,
            )
        }
    }

    /**
     * Does nothing when there is no suggested session.
     */
    private suspend fun showPlayerOpenSuggestIfNeed() {
        val underlying = openPlayerSuggestApplication.getSuggestedSession() ?: return
        // Marking before showing means the same session is not offered again on later loads, even
        // if the dialog is dismissed, until clearMarks is called.
        openPlayerSuggestApplication.markAsSuggested(underlying.sessionId)
        AlertDialog.Builder(requireContext())
            .setMessage(
                getString(
                    R.string.suggestOpenPlayerAlert_message,
                    underlying.owner.name
                )
            )
            .setPositiveButton(getString(R.string.suggestOpenPlayerAlert_openButton)) { _, _ ->
                val presenter = provideActionsToArtistPresenter()
                // The presenter is built on the main thread before the coroutine, and the
                // analytics event below is sent right away without waiting for the player to open.
                lifecycleScope.launch(
                    CoroutineUtil.onlyLoggingExceptionHandler("showPlayerOpenSuggestIfNeed")
                ) {
                    actionsToArtistApplication.openPlayer(
                        presenter,
                        underlying
                    )
                }
                crossServiceAnalytics.sendEvent(
                    "tap_shortcutPlayerLaunch",
                    mapOf("artistId" to underlying.owner.id)
                )
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    /**
     * Loading on every resume refreshes the tab each time the user comes back from another screen.
     */
    override fun onResume() {
        super.onResume()

        load()

        startCheckPopupAnnouncement()

        crossServiceAnalytics.sendScreenView(
            this,
            "ホーム",
            this::class.java.simpleName
        )
    }

    override fun onPause() {
        super.onPause()

        // Stopping here pairs with the start in onResume, so polling only runs while the fragment
        // is in the foreground.
        stopCheckPopupAnnouncement()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        model.listener = null
        // The adapters belong to the activity-scoped model, so they are detached here so that they
        // do not hold on to the destroyed RecyclerViews.
        binding.articleLinksRecyclerView.adapter = null
        binding.headlineRecyclerView.adapter = null
        binding.artistSearchRecyclerView.adapter = null
        binding.unbind()
    }

    override fun onClickArtist(userId: UserId) {
        startActivity(ArtistDetailActivity.create(requireContext(), userId))
    }

    override fun onClickArticle(article: ArticleLink) {
        val intent = Intent(Intent.ACTION_VIEW, article.url)
        startActivity(intent)
    }

    override suspend fun onClickFollowButton(userId: UserId) {
        val fragment = this
        val presenter = fragment.provideActionsToArtistPresenter()
        actionsToArtistApplication.openFollowMenu(
            presenter,
            notificationPermissionRequester,
            userId,
            OnDetectInSession.OPEN_PLAYER_WITH_CONFIRM,
        )
    }

    private fun provideActionsToArtistPresenter(): ActionsToArtistPresenter {
        return actionsToArtistPresenterProvider.provide(
            { requireActivity() },
            "home",
            PlayerStartFrom.Other,
        )
    }

    /**
     * A scheduled session always opens the artist page, and an online one opens the player
     * directly unless it needs a follow password, in which case the artist page opens instead; all
     * other states are ignored.
     */
    override fun onRequestHandleHeadline(item: HeadlineItem) {
        when (item.state) {
            SessionState.SCHEDULED ->
                openArtistDetail(item)

            SessionState.ONLINE -> {
                if (item.requireFollowPassword) {
                    openArtistDetail(item)
                } else {
                    val presenter = provideActionsToArtistPresenter()
                    lifecycleScope.launch(
                        CoroutineUtil.onlyLoggingExceptionHandler("onRequestHandleHeadline")
                    ) {
                        actionsToArtistApplication.openPlayer(
                            presenter,
                            notificationPermissionRequester,
                            item.sessionId,
                            item.userId,
                        )
                    }
                }
            }

            else -> {
                // nop
            }
        }
    }

    private fun openArtistDetail(item: HeadlineItem) {
        val context = this@HomeTabFragment.requireContext()
        // The headline holds a raw user id, so it is wrapped in UserIdImpl to match the UserId
        // that ArtistDetailActivity.create takes.
        val intent = ArtistDetailActivity.create(context, UserIdImpl(item.userId))
        this@HomeTabFragment.requireActivity().startActivity(intent)
    }

    /**
     *  お知らせのポップアップ、確認。
     */

    private fun startCheckPopupAnnouncement() {
        // The early return keeps a second resume from starting a duplicate polling loop while the
        // first job is still active.
        if (popupAnnouncementCheckJob?.isActive == true) {
            return
        }

        // Polling runs on Dispatchers.Default and switches to Main only to show a dialog; the job
        // stops when isActive turns false or a cancellation exception is caught.
        popupAnnouncementCheckJob = lifecycleScope.launch(Dispatchers.Default) {
            while (isActive) {
                try {
                    val response = popupAnnouncementService.get()
                    if (response != null) {
                        withContext(Dispatchers.Main) {
                            onReceivePopupAnnouncement(response)
                        }
                    }
                    // Cancelling the job during this delay throws CancellationException, which is
                    // caught below to end the loop.
                    delay(popupAnnouncementCheckIntervalMillSec)
                } catch (e: CancellationException) {
                    break
                } catch (e: Exception) {
                    // Other errors are only logged, and the loop carries on while the job stays
                    // active.
                    Timber.e("startCheckPopupAnnouncement()")
                }
            }
        }
    }

    private fun stopCheckPopupAnnouncement() {
        popupAnnouncementCheckJob?.cancel()
        // Resetting to null lets the next startCheckPopupAnnouncement launch a new job.
        popupAnnouncementCheckJob = null
    }

    private fun onReceivePopupAnnouncement(
        announcement: RemoteConfigDialog
    ) {
        // Returns without a dialog if the fragment is no longer attached when the announcement
        // arrives.
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(announcement.title)
            .setMessage(announcement.message)
            .setCancelable(false)
            .setPositiveButton(announcement.buttonTitle, null)
            .show()
    }

    companion object {
        @Suppress("unused")
        fun newInstance(): HomeTabFragment = HomeTabFragment()
    }
}
