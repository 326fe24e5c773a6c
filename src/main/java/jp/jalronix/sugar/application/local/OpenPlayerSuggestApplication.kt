/*
 * Decides whether a recently started live session from the notification store should be suggested
 * for the player. It also prunes that store as follow and artist lists arrive. getSuggestedSession
 * reads the latest stored session on the injected dispatcher. It returns that session only if it
 * has not been marked and started less than two hours ago. It never marks a session itself, so it
 * keeps returning the same one until markAsSuggested gets that id. The marked set is guarded by
 * synchronizing on this instance. Both listener callbacks run the same pruning on the dispatcher.
 */
package jp.jalronix.sugar.application.local

import kotlin.coroutines.CoroutineContext

import jp.jalronix.sugar.domain.OtherSessionUnderlying
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.SessionId
import jp.jalronix.sugar.domain.front.artist.ArtistRepository
import jp.jalronix.sugar.domain.front.artist.ArtistsRepositoryResult
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.front.follow.FollowResult
import jp.jalronix.sugar.domain.front.session.InSession
import jp.jalronix.sugar.domain.local.notification.RecentlyStartLiveNotificationRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.LocalDateTime

import timber.log.Timber

class OpenPlayerSuggestApplication(
    private val recentlyStartLiveNotificationRepository: RecentlyStartLiveNotificationRepository,
    private val dispatcher: CoroutineDispatcher,
) : FollowRepository.Listener,
    ArtistRepository.Listener {

    companion object {
        /**
         * In seconds: 7200 s is two hours, the longest time after its start that a session is
         * still suggested.
         */
        private const val MAX_SESSION_DURATION = 7200
    }

    //提案済みのセッションを管理する
    private val suggested = mutableSetOf<SessionId>()

    suspend fun getSuggestedSession(): OtherSessionUnderlying? {
        val session = withContext(dispatcher) {
            try {
                recentlyStartLiveNotificationRepository.last()
            } catch (exception: Exception) {
                Timber.e(exception)
                // A failing read is logged and treated like an empty store, so no suggestion is
                // made.
                null
            }
        } ?: return null

        if (isSuggested(session)) {
            return null
        }

        // Example: a session that started at 20:00 is no longer suggested after 22:00.
        if (LocalDateTime.now().isAfter(getMaxSessionEndTime(session))) {
            return null
        }

        return session
    }

    private fun getMaxSessionEndTime(session: OtherSessionUnderlying): LocalDateTime {
        return session.startTime.plusSeconds(MAX_SESSION_DURATION)
    }

    private fun isSuggested(session: OtherSessionUnderlying): Boolean = synchronized(this) {
        suggested.contains(session.sessionId)
    }

    /**
     * Returns false when the id was already marked, since the set keeps one entry per id.
     */
    fun markAsSuggested(id: SessionId): Boolean = synchronized(this) { suggested.add(id) }

    /**
     * After clearing, a session already suggested can be returned again if it is still the latest
     * and within its two hours.
     */
    fun clearMarks() = synchronized(this) {
        suggested.clear()
    }

    private val coroutineScope = object : CoroutineScope {
        override val coroutineContext: CoroutineContext
            get() = Job() + Dispatchers.Main.immediate
    }

    override fun onGetFollowings(results: List<FollowResult>) {
        // The dispatcher given to launch replaces Main.immediate, so the repository calls run on
        // the injected dispatcher.
        coroutineScope.launch(dispatcher) {
            clearNotificationIfNeed(results, { it.profile }, { it.inSession })
        }
    }

    override fun onGetArtists(results: List<ArtistsRepositoryResult>) {
        coroutineScope.launch(dispatcher) {
            clearNotificationIfNeed(results, { it.profile }, { it.inSession })
        }
    }

    private fun <T> clearNotificationIfNeed(
        list: List<T>,
        profile: (T) -> Profile,
        inSession: (T) -> InSession?,
    ) {
        list.forEach {
            // Only entries with no InSession are cleared, and entries that are live now keep their
            // notification.
            if (inSession(it) == null) {
                try {
                    recentlyStartLiveNotificationRepository.clear(profile(it).id)
                } catch (exception: Exception) {
                    // A failure for one profile is logged, and the loop goes on with the next
                    // entry.
                    Timber.e(exception)
                }
            }
        }
    }
}
