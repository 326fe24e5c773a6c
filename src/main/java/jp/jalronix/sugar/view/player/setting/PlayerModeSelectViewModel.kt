/*
 * Drives the player mode selection screen by loading the user's profile, saved participant player
 * settings and device permissions into one LiveData snapshot that the view observes. Events from
 * the view go through playerModeSelectViewListener: camera and mode changes update the snapshot
 * and save its setting, while permission and profile image requests pass up to the external
 * Listener. Errors from the first load are logged and published through error until consumeError
 * clears them. Changes made before that load finishes are silently dropped, because each update
 * starts from the current snapshot.
 */
package jp.jalronix.sugar.view.player.setting

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.player.ModeSelectPlayerStatus
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileValueBuilder
import jp.jalronix.sugar.domain.player.DevicePermissionSource
import jp.jalronix.sugar.domain.player.ParticipantPlayerMode
import jp.jalronix.sugar.domain.player.PlayerSettingLocalRepository
import jp.jalronix.sugar.infrastructure.coroutine.ApplicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class PlayerModeSelectViewModel(
    internal val profileRepository: ProfileRepository,
    private val profileValueBuilder: ProfileValueBuilder,
    internal val settingRepository: PlayerSettingLocalRepository,
    internal val devicePermissionSource: DevicePermissionSource,
    private val crossServiceAnalytics: CrossServiceAnalytics,
    private val applicationScope: ApplicationScope
) : ViewModel() {
    var listener: Listener? = null

    /**
     * Holds the single snapshot for the screen; it stays null until load succeeds, and every
     * update helper returns early while it is null.
     */
    internal val _data = MutableLiveData<PlayerModelSelectData>()
    val data: LiveData<PlayerModelSelectData>
        get() = _data
    /**
     * Derived with map, so it only emits while observed and follows every new snapshot.
     */
    val playerStatus: LiveData<ModeSelectPlayerStatus>
        get() = data.map { it.playerStatus }

    private val _error = MutableLiveData<Exception>()
    val error: LiveData<Exception>
        get() = _error

    /**
     * Resets the error to null so an observer that already handled one error does not handle it
     * again.
     */
    fun consumeError() {
        _error.value = null
    }

    init {
        load()
    }

    /**
     * Called once from init, so loading starts as soon as the view model is created.
     */
    private fun load() {
        viewModelScope.launch {
            try {
                coroutineScope {
                    // Both requests start on the IO dispatcher and run in parallel; if either
                    // fails, coroutineScope cancels the other and rethrows into the catch below.
                    val profileRequest = async(Dispatchers.IO) { profileRepository.getMyself().profile }
                    val settingRequest = async(Dispatchers.IO) { settingRepository.participant() }
                    val setting = settingRequest.await()
                    // Read between the two awaits, on the view model's own dispatcher rather than
                    // IO.
                    val devicePermission = devicePermissionSource.permission
                    val profile = profileRequest.await()
                    val data = PlayerModelSelectData(
                        setting = setting,
                        devicePermission = devicePermission,
                        profile = profile,
                        overrideImage = null
                    )
                    // Set on the view model's dispatcher after both requests finish, so observers
                    // get one complete snapshot, never a partial one.
                    _data.value = data
                }
            } catch (error: Exception) {
                Timber.e(error)
                _error.value = error
            }
        }
    }

    /**
     * Ignored until the first load has produced a snapshot.
     */
    fun onNewOverrideImage(uri: Uri) {
        val value = _data.value ?: return
        // Launched in the application scope so storing the new icon can finish even after this
        // view model is cleared.
        applicationScope.launch {
            val profile = profileRepository.getMyself()
            val newProfile = profileValueBuilder.source(profile).withIconUrl(uri).build()
            profileRepository.store(newProfile)
        }
        // Updated right away without waiting for the store, so the screen shows the picked image
        // at once.
        _data.value = value.updateOverrideImage(uri)
    }

    fun updateDevicePermission() {
        updateDataAndSave { it.updateDevicePermission(devicePermissionSource.permission) }
    }

    fun onNewPreferMode(preferMode: ParticipantPlayerMode) {
        updateDataAndSave {
            // Sent inside the block, so analytics is only updated when a snapshot exists.
            crossServiceAnalytics.setUserProfile("participantPlayerMode", preferMode.analyticsName)
            it.updatePreferMode(preferMode)
        }
    }

    private fun onToggleCamera() {
        updateDataAndSave { it.toggleCamera() }
    }

    /**
     * Applies block to the current snapshot, publishes the result and saves its setting; it does
     * nothing when no snapshot is loaded or block returns null.
     */
    private inline fun updateDataAndSave(
        block: (PlayerModelSelectData) -> PlayerModelSelectData?
    ) {
        val data = _data.value ?: return
        val newValue = block(data) ?: return
        // Assigning value must happen on the main thread, so callers of this helper must run
        // there.
        _data.value = newValue
        settingRepository.store(newValue.setting)
    }

    val playerModeSelectViewListener = object : PlayerModeSelectView.Listener {
        override fun onCloseModeSelect() {
            // Passes null when the snapshot has not loaded yet.
            listener?.onRequestClosePlayer(data.value?.playerStatus)
        }

        override fun onRequestGainMicPermission() {
            listener?.onRequestGainMicPermission()
        }

        override fun onRequestToggleCamera() {
            this@PlayerModeSelectViewModel.onToggleCamera()
        }

        override fun onChangeMode(preferMode: ParticipantPlayerMode) {
            this@PlayerModeSelectViewModel.onNewPreferMode(preferMode)
        }

        override fun onRequestGainCameraPermission() {
            listener?.onRequestGainCameraPermission()
        }

        override fun onRequestOpenSelectProfileImage() {
            listener?.onRequestOpenSelectProfileImage()
        }
    }

    /**
     * Ignores modelClass and always builds this view model, so the unchecked cast is valid only
     * when it is requested for this class.
     */
    class Factory(
        private val profileRepository: ProfileRepository,
        private val profileValueBuilder: ProfileValueBuilder,
        private val settingRepository: PlayerSettingLocalRepository,
        private val devicePermissionSource: DevicePermissionSource,
        private val crossServiceAnalytics: CrossServiceAnalytics,
        private val applicationScope: ApplicationScope
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PlayerModeSelectViewModel(
                profileRepository = profileRepository,
                profileValueBuilder = profileValueBuilder,
                settingRepository = settingRepository,
                devicePermissionSource = devicePermissionSource,
                crossServiceAnalytics = crossServiceAnalytics,
                applicationScope = applicationScope
            ) as T
        }
    }

    interface Listener {
        fun onRequestGainCameraPermission()
        fun onRequestGainMicPermission()
        fun onRequestClosePlayer(playerStatus: ModeSelectPlayerStatus?)
        fun onRequestOpenSelectProfileImage()
    }
}
