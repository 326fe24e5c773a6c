/*
 * Gathers the state for the notification settings screen: whether notifications are on overall and
 * per channel, whether call notifications can be used, and a permission for each followed artist.
 * loadSettings starts two parallel children under a supervisor scope on the injected dispatcher.
 * Each child posts its results to private LiveData that the view reads through read-only getters.
 * Because of the supervisor scope, a failure in one child goes to that child's exception handler
 * and does not cancel the other. updateGlobalCallSetting stores the flag and forces a reload.
 */
package jp.jalronix.sugar.view.notification.setting

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.local.notification.NotificationSettingRepository
import jp.jalronix.sugar.domain.local.notification.SoftwareNotificationPermission
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.infrastructure.android.TelecomSupportCapability
import jp.jalronix.sugar.infrastructure.notification.isNotificationChannelEnabled
import jp.jalronix.sugar.view.call.SugarTelecomConnectionService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

class NotificationSettingViewModel(
    private val application: Application,
    private val notificationSettingRepository: NotificationSettingRepository,
    private val followRepository: FollowRepository,
    private val dispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * create ignores modelClass and always builds this view model, so the unchecked cast is only
     * valid when it is asked for NotificationSettingViewModel.
     */
    class Factory(
        private val application: Application,
        private val notificationSettingRepository: NotificationSettingRepository,
        private val followRepository: FollowRepository,
        private val dispatcher: CoroutineDispatcher
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NotificationSettingViewModel(application, notificationSettingRepository, followRepository, dispatcher) as T
        }
    }

    /**
     * Holds the most recent load, so overlapping loads can be skipped or cancelled.
     */
    private var job: Job? = null

    /**
     * These stay null until the view sets them, and clicks do nothing while they are null.
     */
    var pushSettingClickListener: (() -> Unit)? = null
    var callSettingClickListener: (() -> Unit)? = null
    var clearMuteArtistsClickListener: (() -> Unit)? = null

    fun onPushSettingClicked() {
        pushSettingClickListener?.invoke()
    }
    fun onCallSettingClicked() {
        callSettingClickListener?.invoke()
    }
    fun onClearMuteArtistClicked() {
        clearMuteArtistsClickListener?.invoke()
    }

    private val _allowNotification = MutableLiveData<Boolean>()
    private val _allowFollowingStartLiveNotification = MutableLiveData<Boolean>()
    private val _allowFollowingScheduledLiveNotification = MutableLiveData<Boolean>()
    private val _callNotificationEnabled = MutableLiveData<Boolean>()
    private val _allowNotFollowingStartLiveNotification = MutableLiveData<Boolean>()
    private val _allowNewComerNotification = MutableLiveData<Boolean>()
    private val _artistNotificationSettings = MutableLiveData<List<ArtistNotificationSetting>>()
    /**
     * This is computed once, at construction, and is not LiveData, so it never changes afterwards.
     */
    val isEnabledCallNotification = TelecomSupportCapability.supportSelfManagedCall(application)

    val allowNotification: LiveData<Boolean>
        get() = _allowNotification
    val allowFollowingStartLiveNotification: LiveData<Boolean>
        get() = _allowFollowingStartLiveNotification
    val allowFollowingScheduledLiveNotification: LiveData<Boolean>
        get() = _allowFollowingScheduledLiveNotification
    val callNotificationEnabled: LiveData<Boolean>
        get() = _callNotificationEnabled
    val allowNotFollowingStartLiveNotification: LiveData<Boolean>
        get() = _allowNotFollowingStartLiveNotification
    val allowNewComerNotification: LiveData<Boolean>
        get() = _allowNewComerNotification
    val artistNotificationSettings: LiveData<List<ArtistNotificationSetting>>
        get() = _artistNotificationSettings

    /**
     * Without force, a call returns early while a load is still active, and starts a new load only
     * when job is null or finished. With force, the running load is cancelled and a new one starts
     * right away.
     */
    fun loadSettings(force: Boolean = false) {
        if (force) {
            job?.cancel()
        } else if (job?.isActive == true) {
            return
        }
        // supervisorScope waits for both children to finish, and a failure in one does not cancel
        // its sibling.
        job = viewModelScope.launch { supervisorScope {
            launch(dispatcher + CoroutineUtil.onlyLoggingExceptionHandler("loadSettings() - parallel(1)")) {
                // postValue is used because this code runs on the dispatcher's thread, not the
                // main thread.
                NotificationManagerCompat.from(application).let { manager ->
                    val enabled = manager.areNotificationsEnabled()
                    _allowNotification.postValue(enabled)
                    // Each channel flag is ANDed with the app-wide switch. For example, if
                    // notifications are off overall but the channel is on, the result is false.
                    _allowFollowingScheduledLiveNotification.postValue(
                        manager.isNotificationChannelEnabled("scheduled_session_channel_id") && enabled
                    )
                    // This flag comes from the incoming call channel, which is the same channel
                    // the second child checks for calls.
                    _allowFollowingStartLiveNotification.postValue(
                        manager.isNotificationChannelEnabled("incoming_call_channel_id") && enabled
                    )
                    _allowNewComerNotification.postValue(
                        manager.isNotificationChannelEnabled("new_comer_channel_id") && enabled
                    )
                    _allowNotFollowingStartLiveNotification.postValue(
                        manager.isNotificationChannelEnabled("notFollowings_startLive_channel_id") && enabled
                    )
                }
            }
            launch(dispatcher + CoroutineUtil.onlyLoggingExceptionHandler("loadSettings() - parallel(2)")) {
                // This is computed again here because the two children run in parallel and share
                // no values.
                val notificationEnableWithCall = NotificationManagerCompat.from(application)
                    .let { manager ->
                        manager.areNotificationsEnabled() &&
                                manager.isNotificationChannelEnabled("incoming_call_channel_id")
                    }
                // On S and later, only the presence of the telecom service is checked. Older
                // releases also need the self-managed account to exist and be enabled.
                val callEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    application.getSystemService(Context.TELECOM_SERVICE) != null
                } else {
                    // Older releases: the self-managed phone account must exist and be enabled
                    try {
                        (application.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager)
                            ?.getPhoneAccount(
                                PhoneAccountHandle(
                                    ComponentName(
                                        application,
                                        SugarTelecomConnectionService::class.java
                                    ),
                                    "sugar-call-account"
                                )
                            )
                            ?.isEnabled == true
                    } catch (e: Exception) {
                        // Any exception while looking up the account counts as calls being
                        // unavailable.
                        false
                    }
                }
                // callNotificationEnabled is true only when all three inputs hold. For example, if
                // notifications, the channel and the account are all on but the global setting is
                // false, the result is false.
                val globalSetting = notificationSettingRepository.globalCallSetting
                _callNotificationEnabled.postValue(
                    notificationEnableWithCall && callEnabled && globalSetting
                )

                // Both lists load concurrently as children of this launch. If either one fails,
                // the whole child is cancelled and no artist list is posted, but the call flag
                // posted above stays as it is.
                val followings = async {
                    followRepository.followings(null)
                }
                val settings = async {
                    notificationSettingRepository.list(null)
                }
                // Each following uses its stored permission, matched by userId to the profile id.
                // A stored callkit value, or no stored entry, falls back to a derived value: deny
                // if notifications or the call channel are off, callkit if the global setting is
                // on, and push otherwise. For example, a stored callkit with the channel on and
                // the global setting off gives push. settings.await() suspends only on the first
                // following.
                _artistNotificationSettings.postValue(
                    followings.await().map { following ->
                        ArtistNotificationSetting(
                            profile = following.profile,
                            // A stored callkit permission is re-derived from the current call settings
                            permission = settings.await()
                                .find { it.userId == following.profile.id }
                                ?.permission?.takeIf { it != SoftwareNotificationPermission.callkit }
                                ?: if (!notificationEnableWithCall) {
                                    SoftwareNotificationPermission.deny
                                } else if (globalSetting) {
                                    SoftwareNotificationPermission.callkit
                                } else {
                                    SoftwareNotificationPermission.push
                                }

                        )
                    }
                )
            }
        } }
    }

    /**
     * The flag is stored before the forced reload, so the new load reads the updated value.
     */
    fun updateGlobalCallSetting(enabled: Boolean) {
        notificationSettingRepository.globalCallSetting = enabled
        loadSettings(true)
    }
}
