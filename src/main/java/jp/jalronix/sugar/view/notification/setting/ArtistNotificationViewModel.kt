/*
 * Backs a notification settings screen for one profile by reading its stored notification
 * permission, turning it into three switch states exposed as LiveData, and storing changes made
 * from the switches. loadSetting and both switch handlers funnel into setPermission, which is the
 * only place the LiveData values are posted. The permission requester, presenter and token
 * registerer are attached from outside and force-unwrapped where used, so they must be set before
 * loadSetting or a switch handler runs.
 */
package jp.jalronix.sugar.view.notification.setting

import android.app.Application
import android.view.View
import android.widget.Switch
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.lang.ref.WeakReference
import jp.jalronix.sugar.adapter.UserIdImpl
import jp.jalronix.sugar.adapter.local.notification.FollowingNotificationSettingImpl
import jp.jalronix.sugar.application.front.DeviceTokenRegisterer
import jp.jalronix.sugar.application.front.NotificationPermissionRequester
import jp.jalronix.sugar.application.front.OSNotificationPermission
import jp.jalronix.sugar.application.front.RequestNotificationPermissionPresenter
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.local.notification.NotificationSettingRepository
import jp.jalronix.sugar.domain.local.notification.SoftwareNotificationPermission
import jp.jalronix.sugar.infrastructure.android.TelecomSupportCapability
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ArtistNotificationViewModel(
    application: Application, private val profile: Profile,
    private val notificationSettingRepository: NotificationSettingRepository,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val _pushNotificationChecked: MutableLiveData<Boolean> = MutableLiveData()
    val pushNotificationChecked: LiveData<Boolean> get() = _pushNotificationChecked

    private val _callNotificationChecked: MutableLiveData<Boolean> = MutableLiveData()
    val callNotificationChecked: LiveData<Boolean> get() = _callNotificationChecked

    private val _callNotificationEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val callNotificationEnabled: LiveData<Boolean> get() = _callNotificationEnabled

    /**
     * Evaluated once when the ViewModel is created and not re-checked afterwards.
     */
    val isEnabledCallNotification: Boolean = TelecomSupportCapability.supportSelfManagedCall(application)

    /**
     * Held weakly, so this ViewModel does not keep the presenter reachable; after it is collected
     * the getter returns null and the force-unwraps below throw.
     */
    private var _requestNotificationPermissionPresenter: WeakReference<RequestNotificationPermissionPresenter?> = WeakReference(null)
    var requestNotificationPermissionPresenter: RequestNotificationPermissionPresenter?
        get() = _requestNotificationPermissionPresenter.get()
        set(value) {
            _requestNotificationPermissionPresenter = WeakReference(value)
        }

    private var _notificationPermissionRequester: WeakReference<NotificationPermissionRequester?> = WeakReference(null)
    var notificationPermissionRequester: NotificationPermissionRequester?
        get() = _notificationPermissionRequester.get()
        set(value) {
            _notificationPermissionRequester = WeakReference(value)
        }

    private var _deviceTokenRegisterer: WeakReference<DeviceTokenRegisterer?> = WeakReference(null)
    var deviceTokenRegisterer: DeviceTokenRegisterer?
        get() = _deviceTokenRegisterer.get()
        set(value) {
            _deviceTokenRegisterer = WeakReference(value)
        }

    fun loadSetting() {
        viewModelScope.launch {
            try {
                // When the OS has not granted notifications, storage is not read and every switch
                // is shown off.
                if (notificationPermissionRequester!!.areNotificationsEnabled() != OSNotificationPermission.GRANTED) {
                    setPermission(SoftwareNotificationPermission.deny)
                } else {
                    // The repository is read on the injected dispatcher; the result comes back to
                    // viewModelScope's context before posting.
                    val permission = withContext(dispatcher) {
                        val setting = notificationSettingRepository.get(profile.id)
                        // Without a stored setting, call notifications are on by default
                        setting?.permission ?: SoftwareNotificationPermission.callkit
                    }
                    setPermission(permission)
                }
            } catch (e: Exception) {
                // A missing requester throws inside the try and ends up here, leaving the LiveData
                // unset.
                Timber.e(e)
            }
        }
    }

    /**
     * Maps one permission to three states (pushChecked, callChecked, callEnabled): callkit gives
     * true/true/true, push gives true/false/true, and deny gives false/false/false. postValue is
     * used because updatePermission calls this from the dispatcher thread.
     */
    private fun setPermission(permission: SoftwareNotificationPermission) {
        when (permission) {
            SoftwareNotificationPermission.callkit -> {
                _pushNotificationChecked.postValue(true)
                _callNotificationChecked.postValue(true)
                _callNotificationEnabled.postValue(true)
            }
            SoftwareNotificationPermission.push -> {
                _pushNotificationChecked.postValue(true)
                _callNotificationChecked.postValue(false)
                _callNotificationEnabled.postValue(true)
            }
            SoftwareNotificationPermission.deny -> {
                _pushNotificationChecked.postValue(false)
                _callNotificationChecked.postValue(false)
                _callNotificationEnabled.postValue(false)
            }
        }
    }

    fun onNotificationChanged(view: View) {
        // The state is read before any permission prompt, so it reflects the user's tap.
        val isChecked = (view as Switch).isChecked
        // With OS permission missing, the tap triggers a permission request instead of saving the
        // tapped value.
        if (notificationPermissionRequester!!.areNotificationsEnabled() != OSNotificationPermission.GRANTED) {
            viewModelScope.launch {
                // The final argument is passed as true.
                deviceTokenRegisterer!!.requestPermissionThenRegistration(requestNotificationPermissionPresenter!!, notificationPermissionRequester!!, true)
                // Re-checked after the request; if it is now granted, callkit is stored regardless
                // of which way the switch was tapped.
                if (notificationPermissionRequester!!.areNotificationsEnabled() == OSNotificationPermission.GRANTED) {
                    updatePermission(SoftwareNotificationPermission.callkit)
                } else {
                    (view as Switch).isChecked = false
                }
            }
        } else {
            // With OS permission granted, the push switch chooses between push and deny; turning
            // it off also disables the call switch through setPermission.
            updatePermission(if (isChecked) SoftwareNotificationPermission.push else SoftwareNotificationPermission.deny)
        }
    }

    fun onNotificationCallChanged(view: View) {
        // Only moves between callkit and push, so the call switch on its own never produces deny.
        updatePermission(if ((view as Switch).isChecked) SoftwareNotificationPermission.callkit else SoftwareNotificationPermission.push)
    }

    private fun updatePermission(permission: SoftwareNotificationPermission) {
        // Runs entirely on the dispatcher, both the store and the postValue calls.
        viewModelScope.launch(dispatcher) {
            try {
                val setting = FollowingNotificationSettingImpl(UserIdImpl(profile.id), permission)
                // Storing comes before posting, so if store throws, the switches keep their old
                // states and only the log records it.
                notificationSettingRepository.store(setting)
                setPermission(permission)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    class Factory(
        private val application: Application, private val profile: Profile,
        private val notificationSettingRepository: NotificationSettingRepository,
        private val dispatcher: CoroutineDispatcher,
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The requested modelClass is ignored: this always builds an ArtistNotificationViewModel
         * from the factory's arguments and casts it to T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) = ArtistNotificationViewModel(application, profile, notificationSettingRepository, dispatcher) as T
    }
}
