/*
 * Backs the home tab by loading the followed-artist list and the top contents at the same time,
 * then pushing the results into LiveData flags and three RecyclerView adapters, and finally
 * fetching the unread announcement count. The two loaders only write private fields: the results
 * and their error flags. updateView reads those fields on the main thread, so it must run after
 * both loads finish, which load ensures. Taps in the adapters are forwarded to the outside
 * Listener. A follow tap also re-fetches follow statuses once the listener's suspend call returns.
 */
package jp.jalronix.sugar.view.top.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.application.front.ArtistSearchApplication
import jp.jalronix.sugar.application.front.FollowStatus
import jp.jalronix.sugar.application.local.announcement.AnnouncementApplication
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.topContents.ArticleLink
import jp.jalronix.sugar.domain.front.topContents.TopContents
import jp.jalronix.sugar.domain.front.topContents.TopContentsRepository
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.infrastructure.livedata.default_
import jp.jalronix.sugar.view.top.home.articleLink.ArticleLinkAdapter
import jp.jalronix.sugar.view.top.home.articleLink.ArticleLinkListViewItem
import jp.jalronix.sugar.view.top.home.artistList.ArtistListViewAdapter
import jp.jalronix.sugar.view.top.home.headline.HeadlineItem
import jp.jalronix.sugar.view.top.home.headline.HeadlineViewAdapter
import jp.jalronix.sugar.view.top.home.headline.HeadlineViewItem
import jp.jalronix.sugar.view.top.home.headline.toHeadlineItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import timber.log.Timber

class HomeTabViewModel(
    private val application: Application,
    private val artistSearchApplication: ArtistSearchApplication,
    private val topContentsRepository: TopContentsRepository,
    private val announcementApplication: AnnouncementApplication,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Becomes true when any loaded artist has a follow status other than NOT_FOLLOW. If a load
     * throws, the assignment is skipped and the previous value stays.
     */
    var shouldRequestNotificationPermission: Boolean = false
        private set
    var listener: Listener? = null
    /**
     * Both fields are written by the loaders off the main thread and read by updateView on it.
     * Each is null after a failed load.
     */
    private var artistResult: ArtistSearchApplication.Result? = null
    private var topContents: TopContents? = null

    /**
     * Only loadArtistsError is read by updateView, where it selects ConnectionError.
     */
    private var loadArtistsError = false
    private var loadTopContentsError = false

    private val _displayMode = MutableLiveData<DisplayMode>().default_(DisplayMode.Loading)
    val displayMode: LiveData<DisplayMode> get() = _displayMode

    private val _showArticles: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default_(false)
    val showArticles: LiveData<Boolean> get() = _showArticles

    private val _showHeadline: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default_(false)
    val showHeadline: LiveData<Boolean> get() = _showHeadline

    private val _showNextLoading = MutableLiveData<Boolean>().default_(false)
    val showNextLoading: LiveData<Boolean> get() = _showNextLoading

    private val _showAnnouncementBadge = MutableLiveData<Boolean>().default_(false)
    val showAnnouncementBadge: LiveData<Boolean> get() = _showAnnouncementBadge

    val headlineAdapter = HeadlineViewAdapter { item ->
        listener?.onRequestHandleHeadline(item)
    }
    val articleLinksAdapter = ArticleLinkAdapter()
    /**
     * Starts empty and is filled by updateView and reloadFollowStatus. The first callback handles
     * the follow button and the second handles the artist row.
     */
    val artistListAdapter = ArtistListViewAdapter(emptyList(), { userId ->
        // フォローボタンを押したら，フォローもしくはフォロー解除を行う
        viewModelScope.launch(CoroutineUtil.onlyLoggingExceptionHandler) {
            listener?.onClickFollowButton(userId)
            // Runs only after the listener's follow or unfollow call returns, so the refreshed
            // statuses include that change. Exceptions here go only to the logging handler.
            reloadFollowStatus()
        }
    }, { userId ->
        listener?.onClickArtist(userId)
    })

    class Factory(
        private val application: Application,
        private val artistSearchApplication: ArtistSearchApplication,
        private val topContentsRepository: TopContentsRepository,
        private val announcementApplication: AnnouncementApplication,
        private val dispatcher: CoroutineDispatcher
    ) : ViewModelProvider.NewInstanceFactory() {
        // modelClass is ignored, so every request gets a HomeTabViewModel cast to T.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HomeTabViewModel(
                application,
                artistSearchApplication,
                topContentsRepository,
                announcementApplication,
                dispatcher
            ) as T
        }
    }

    interface Listener {
        fun onRequestHandleHeadline(item: HeadlineItem)
        fun onClickArticle(article: ArticleLink)
        fun onClickArtist(userId: UserId)
        suspend fun onClickFollowButton(userId: UserId)
    }

    /**
     * The caller must be on the main thread, because _displayMode is set with value before any
     * dispatcher switch.
     */
    suspend fun load() {
        coroutineScope {
            _displayMode.value = DisplayMode.Loading
            // Each loader catches its own exceptions, so awaitAll waits for both even when one
            // fails, and updateView always runs.
            awaitAll(
                async(dispatcher) {
                    loadArtists()
                },
                async(dispatcher) {
                    loadTopContents()
                }
            )
            // Setting LiveData values and changing adapters both need the main thread.
            withContext(Dispatchers.Main) {
                updateView()
            }
            // Runs after the view is filled, so the badge lookup does not delay the content.
            loadAnnouncement()
        }
    }

    /**
     * Does nothing when no artist result exists yet. Otherwise it keeps next and replaces
     * followings with the statuses returned by updateOnlyFollowStatus.
     */
    private suspend fun reloadFollowStatus() {
        this.artistResult = (artistResult ?: return).let { result ->
            val followings = artistSearchApplication.updateOnlyFollowStatus(result.followings)
            ArtistSearchApplication.Result(followings, result.next)
        }

        val followings = artistResult?.followings ?: emptyList()
        artistListAdapter.updateAll(followings)
    }

    /**
     * For example, if artists fail but top contents succeed, the mode is ConnectionError while
     * articles and headlines are still shown.
     */
    private fun updateView() {
        // 表示モードの切り替え
        when {
            this.loadArtistsError -> {
                _displayMode.value = DisplayMode.ConnectionError
            }
            else -> {
                _displayMode.value = DisplayMode.Normal
            }
        }

        // 記事・ヘッドラインが 1件以上あれば表示する．
        val articles = topContents?.articles ?: listOf()
        val headline = topContents?.headline ?: listOf()
        _showArticles.value = articles.isNotEmpty()
        _showHeadline.value = headline.isNotEmpty()

        // 記事に表示する内容を RecyclerView にセット
        this.headlineAdapter.submitList(topContents?.headline.orEmpty().mapNotNull { summary ->
            HeadlineViewItem.create(summary)?.toHeadlineItem(application)
        })

        // Each item's click lambda reads listener when clicked, so a listener set later is still
        // reached.
        this.articleLinksAdapter.replace(topContents?.articles.orEmpty().map {
            ArticleLinkListViewItem(it) { article ->
                listener?.onClickArticle(article)
            }
        })

        val result = artistResult
        val followings = result?.followings ?: emptyList()
        artistListAdapter.updateAll(followings)
    }

    private suspend fun loadArtists() {
        var result: ArtistSearchApplication.Result? = null
        var error = false
        try {
            // result is only assigned when load returns. On failure it stays null, and finally
            // clears the old artist result.
            result = withContext(dispatcher) {
                artistSearchApplication.load()
            }
            shouldRequestNotificationPermission = result.followings.any {
                it.followStatus != FollowStatus.NOT_FOLLOW
            }
        } catch (e: Exception) {
            error = true
        } finally {
            // Writing in finally means a failure replaces stale data with null and sets the error
            // flag.
            artistResult = result
            loadArtistsError = error
        }
    }

    private suspend fun loadAnnouncement() {
        withContext(dispatcher) {
            try {
                // Any non-zero count shows the badge. postValue is used because this runs on the
                // dispatcher, not the main thread.
                val count = announcementApplication.getUnreadCount(LocalDateTime())
                _showAnnouncementBadge.postValue(count != 0)
            } catch (e: Exception) {
                // On failure the badge keeps its previous value.
                Timber.e(e)
            }
        }
    }

    /**
     * Only hides the badge locally. The next load shows it again if the count is still non-zero.
     */
    fun clearAnnouncementBadge() {
        _showAnnouncementBadge.value = false
    }

    private suspend fun loadTopContents() {
        var result: TopContents? = null
        var error = false
        try {
            // On failure topContents becomes null, so updateView hides both the articles and the
            // headlines.
            result = topContentsRepository.get()
        } catch (e: Exception) {
            Timber.e(e)
            error = true
        } finally {
            topContents = result
            loadTopContentsError = error
        }
    }
}
