/*
 * Shows up to five recommended artists during registration and lets the user follow or unfollow
 * each one. When the view model is created, it loads recommendations on the injected dispatcher,
 * maps them to list items and submits them to its adapter. Each item's toggle callback launches a
 * follow or unfollow request, and the adapter changes that artist's state only after the request
 * succeeds. Failures are logged, and a failed load shows an empty list. The start button is passed
 * on to whatever listener the screen sets.
 */
package jp.jalronix.sugar.view.registration.suggestion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.artist.ArtistRepository
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class RegistrationSuggestArtistViewModel(
    private val artistRepository: ArtistRepository,
    private val followRepository: FollowRepository,
    private val crossServiceAnalytics: CrossServiceAnalytics,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * The screen sets this; while it is null, tapping start does nothing.
     */
    var startClickListener: (() -> Unit)? = null

    val adapter: SuggestArtistListAdapter = SuggestArtistListAdapter()

    fun onStartClicked() {
        startClickListener?.invoke()
    }

    init {
        // Loading starts at construction, so it runs once per view model instance rather than each
        // time the screen is recreated.
        loadRecommendArtists()
    }

    private fun loadRecommendArtists() {
        viewModelScope.launch {
            // Any exception from the repository or the mapping becomes an empty list, so the
            // adapter always receives a list.
            val items: List<SuggestArtistItem> = try {
                withContext(dispatcher) {
                    artistRepository.recommendArtists()
                        .take(5)
                        .map { artistRecommend ->
                            SuggestArtistItem(
                                profile = artistRecommend.profile,
                                followed = false,
                                followToggleListener = {
                                    if (it) {
                                        // The lambda argument is the item's current followed
                                        // state: true means already following, so the toggle
                                        // unfollows, and false follows.
                                        unfollow(artistRecommend.profile.id)
                                    } else {
                                        follow(artistRecommend.profile.id)
                                    }
                                }
                            )
                        }
                }
            } catch (e: Exception) {
                Timber.e(e)
                emptyList()
            }
            adapter.submitList(items)
        }
    }

    private fun follow(userId: UserId) {
        viewModelScope.launch {
            try {
                withContext(dispatcher) {
                    followRepository.follow(userId, null)
                    // The event is sent only after the follow call returns; if follow throws, no
                    // event is sent and the adapter is not updated.
                    sendEventFollow(userId)
                }
                // Runs back on the view model scope's context once the dispatcher work has
                // completed.
                adapter.followed(userId)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    private fun sendEventFollow(userId: UserId) {
        // The payload carries the artist's raw id and marks the trigger as "recommend".
        crossServiceAnalytics.sendEvent(
            EVENT_FOLLOW,
            mapOf(
                "artistId" to userId.rawValue,
                "trigger" to "recommend"
            )
        )
    }

    private fun unfollow(userId: UserId) {
        viewModelScope.launch {
            try {
                withContext(dispatcher) {
                    followRepository.unfollow(userId)
                }
                adapter.unfollowed(userId)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    class Factory(
        private val artistRepository: ArtistRepository,
        private val followRepository: FollowRepository,
        private val crossServiceAnalytics: CrossServiceAnalytics,
        private val dispatcher: CoroutineDispatcher
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds this view model, so the unchecked cast holds only
         * when this class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RegistrationSuggestArtistViewModel(
                artistRepository = artistRepository,
                followRepository = followRepository,
                crossServiceAnalytics = crossServiceAnalytics,
                dispatcher = dispatcher
            ) as T
        }
    }
}
