/*
 * Backs the artist detail screen: load() fetches the artist, the viewer's own user id, follow
 * status, follower count, notification permission and next scheduled session, and stores them as
 * one Data in _data. Every screen-facing LiveData is mapped from that single Data, so they all
 * change together. The reload methods patch one field of the current Data by copy and do nothing
 * until a first load has produced it. User actions are passed out through the Listener.
 */
package jp.jalronix.sugar.view.artist.detail

import jp.jalronix.sugar.domain.front.artist.ArtistsRepositoryResult
import jp.jalronix.sugar.domain.front.session.ScheduledSession
import jp.jalronix.sugar.viewSupport.session.ScheduledSessionViewSupport
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.karumi.weak.WeakReferenceDelegate
import java.lang.ref.WeakReference
import jp.jalronix.sugar.application.front.FollowStatusLoadable
import jp.jalronix.sugar.application.front.NotificationPermissionRequester
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.artist.ArtistRepository
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.session.ScheduledSessionRepository
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.domain.local.notification.NotificationSettingRepository
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.viewSupport.capability.MyProfileLoadable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Formats scheduledDate through ScheduledSessionViewSupport, always passing false as the second
 * argument.
 */
internal fun ScheduledSession.scheduledDateText(): CharSequence {
    return ScheduledSessionViewSupport.formatScheduledDate(scheduledDate, false)
}

/**
 * The repository's artist, profile and inSession pass through unchanged.
 */
fun ArtistsRepositoryResult.toArtistInfo(): ArtistInfo {
    return ArtistInfo(
        artist = artist,
        profile = profile,
        inSession = inSession,
    )
}

class ArtistDetailViewModel(
  private val userId: UserId,
  override val profileRepository: ProfileRepository,
  override val followRepository: FollowRepository,
  val displayStateLocalRepository: DisplayStateLocalRepository,
  private val notificationSettingRepository: NotificationSettingRepository,
  private val artistRepository: ArtistRepository,
  private val scheduledSessionRepository: ScheduledSessionRepository,
  override val crossServiceAnalytics: CrossServiceAnalytics,
  internal val dispatcher: CoroutineDispatcher
) : ViewModel(),
  MyProfileLoadable, FollowStatusLoadable {

  override val labelForAnalytics = "artistDetail"

  /**
   * Every call site uses a safe call, so clicks are silently dropped while no listener is set.
   */
  var listener : Listener? by WeakReferenceDelegate()

  /**
   * Internal so loadArtistDetail can publish the assembled Data; it stays null until the first
   * load succeeds.
   */
  internal val _data = MutableLiveData<Data>()
  val data : LiveData<Data> get() = _data

  /**
   * False, not null, before the first load, since a null Data makes the comparison null != null.
   */
  val existsNextScheduledSession = data.map { it?.scheduledSession != null }
  val sessionThumbnailUrl = data.map { it?.let(SessionThumbnailUrl) }
  val sessionTitle = data.map { it?.let(SessionTitle) }
  val sessionArtistName = data.map { it?.let(SessionArtistName) }
  val inSession = data.map { it?.let(InSessionSelector) }
  val scheduledDateText = data.map { it?.let(ScheduledDateText) }
  val artistIcon = data.map { it?.artistInfo?.profile?.icon }
  val artistName = data.map { it?.artistInfo?.profile?.name }
  val artistBio = data.map { it?.let(ArtistBioSelector) }
  val canGiveCandy = data.map { it?.let(CanGiveCandySelector) }
  val followerCountString = data.map { it?.let(FollowerCountStringSelector) }
  val followingStatus = data.map { it?.followingStatus }
  val sharable = data.map { it?.let(Sharable) }
  val enablePremiumFollow = data.map { it?.let(EnablePremiumFollowSelector) }
  val needsFollowPassword = data.map { it?.let(NeedsFollowPassword) }

  private val _loadFailure = MutableLiveData<Boolean>()
  val loadFailure : LiveData<Boolean> get() = _loadFailure

  fun onClickToggleFollow() {
    listener?.onRequestOpenFollowMenu()
  }

  fun onClickOpenPlayer() {
    listener?.onRequestOpenPlayer()
  }

  fun onClickShare() {
    // Returns without sharing before data loads or when the artist has no alias, matching
    // Sharable.
    val data = data.value ?: return

    listener?.onRequestShare(data.artistInfo.profile.name, data.artistInfo.artist.alias ?: return)
  }

  private var _notificationPermissionRequester : WeakReference<NotificationPermissionRequester?> = WeakReference(null)

  private val _refreshFinishedAction = MutableLiveData<Unit>()
  val refreshFinishedAction : LiveData<Unit> get() = _refreshFinishedAction

  /**
   * Clears the one-shot event after it is handled, so an observer that subscribes again sees null
   * instead of a repeat.
   */
  fun consumeRefreshFinishedAction() {
    _refreshFinishedAction.value = null
  }

  fun load() {
    // Clears any earlier failure flag first, so a retry hides the error state while it runs.
    viewModelScope.launch {
      _loadFailure.value = false
      try {
        // coroutineScope waits for all async reads in loadArtistDetail and rethrows the first
        // failure here, so it lands in the catch.
        coroutineScope {
          loadArtistDetail(this@ArtistDetailViewModel)
        }
      } catch (e: Exception) {
        Timber.e(e)
        _loadFailure.value = true
      }
      // Emitted after both success and failure, so the view is told the refresh ended either way.
      _refreshFinishedAction.value = Unit
    }
  }

  internal suspend fun loadArtist() = artistRepository.get(userId).toArtistInfo()

  /**
   * Null when loadProfile yields no profile.
   */
  internal suspend fun loadMyProfile() = loadProfile()?.profile?.id

  internal suspend fun loadFollowingStatus() = followingStatus(userId)

  /**
   * Any other failure propagates; inside load() that fails the whole screen, while
   * reloadFollowerCount only logs it.
   */
  internal suspend fun loadFollowerCount() = try {
    followRepository.followerCount(userId)
  } catch (e: FrontServerError) {
    if (e.category == FrontServerErrorCategory.FORBIDDEN) {
      // ローカルフォロー中の場合フォロワー情報が見れない。なので-1を返す。
      -1
    } else {
      throw e
    }
  }

  /**
   * Null when no setting is stored; loadArtistDetail then checks the OS permission.
   */
  internal suspend fun loadSoftwareNotificationPermission() =
    notificationSettingRepository.get(userId)?.permission

  /**
   * Stored behind a WeakReference, so get returns null once the requester is collected;
   * loadArtistDetail needs it set unless the stored permission is deny.
   */
  var notificationPermissionRequester: NotificationPermissionRequester?
    get() = _notificationPermissionRequester.get()
    set(value) {
      _notificationPermissionRequester = WeakReference(value)
    }

  interface Listener {
    fun onRequestShare(artistName: String, alias: String)
    fun onRequestOpenFollowMenu()
    fun onRequestOpenPlayer()
  }

  override suspend fun reloadProfile() {
    // Launches and returns at once, so callers cannot await the reload; failures are only logged.
    viewModelScope.launch {
      try {
        val userId = withContext(dispatcher) {
          loadMyProfile()
        }
        // The result is dropped if the first load has not produced Data yet; only myUserId
        // changes.
        data.value?.let {
          _data.value = it.copy(myUserId = userId)
        }
      } catch (e: Exception) {
        Timber.e(e)
      }
    }
  }

  /**
   * Same pattern as reloadProfile, replacing only followingStatus.
   */
  fun reloadFollowings() {
    viewModelScope.launch {
      try {
        val followingStatus = withContext(dispatcher) {
          loadFollowingStatus()
        }
        data.value?.let {
          _data.value = it.copy(followingStatus = followingStatus)
        }
      } catch (e: Exception) {
        Timber.e(e)
      }
    }
  }

  /**
   * Same pattern, replacing only followerCount, which may become -1 on FORBIDDEN.
   */
  fun reloadFollowerCount() {
    viewModelScope.launch {
      try {
        val followerCount = withContext(dispatcher) {
          loadFollowerCount()
        }
        data.value?.let {
          _data.value = it.copy(followerCount = followerCount)
        }
      } catch (e: Exception) {
        Timber.e(e)
      }
    }
  }

  /**
   * Earliest session by scheduledDate, or null when the artist has none listed.
   */
  internal suspend fun loadScheduledSession() =
    scheduledSessionRepository.listByOwnerId(userId).minByOrNull { it.scheduledDate }

  internal class Factory(
    private val userId: UserId,
    private val profileRepository: ProfileRepository,
    private val followRepository: FollowRepository,
    private val displayStateLocalRepository: DisplayStateLocalRepository,
    private val notificationSettingRepository: NotificationSettingRepository,
    private val artistRepository: ArtistRepository,
    private val scheduledSessionRepository: ScheduledSessionRepository,
    private val crossServiceAnalytics: CrossServiceAnalytics,
    private val dispatcher: CoroutineDispatcher
  ) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Ignores modelClass and always builds an ArtistDetailViewModel from the held dependencies.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = ArtistDetailViewModel(
      userId,
      profileRepository,
      followRepository,
      displayStateLocalRepository,
      notificationSettingRepository,
      artistRepository,
      scheduledSessionRepository,
      crossServiceAnalytics,
      dispatcher
    ) as T
  }
}
