/*
 * Shows a device preview where the user picks how to take part in a broadcast, driven by a view
 * model shared across the activity. Through a listener, the view model asks the fragment to open
 * the gallery, request camera or mic permission, or close the screen. Each emission of model.data
 * reconfigures a single WebRtc instance, created on first use, and starts or stops capture.
 * onDestroyView detaches the preview view before hanging up, then drops the listener and unbinds.
 */
package jp.jalronix.sugar.view.player.setting

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.player.connection.ParticipantConnectionSettingImpl
import jp.jalronix.sugar.adapter.player.connection.PeerConnectionFactoryProvider
import jp.jalronix.sugar.adapter.player.connection.WebRtcImpl
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.player.ModeSelectPlayerStatus
import jp.jalronix.sugar.application.player.RemoteConfigVideoModeFactory
import jp.jalronix.sugar.databinding.FragmentPlayerModeSelectBinding
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileValueBuilder
import jp.jalronix.sugar.domain.player.DevicePermissionSource
import jp.jalronix.sugar.domain.player.ParticipantPlayerMode
import jp.jalronix.sugar.domain.player.PlayerSettingLocalRepository
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose
import jp.jalronix.sugar.domain.player.connection.ThumbnailCaptureSetting
import jp.jalronix.sugar.domain.player.connection.VideoModeFactory
import jp.jalronix.sugar.domain.player.connection.WebRtc
import jp.jalronix.sugar.domain.player.connection.WebRtcThumbnailCaptureInterval
import jp.jalronix.sugar.infrastructure.coroutine.ApplicationScope
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality
import jp.jalronix.sugar.view.profile.ProfileImageSelectSupport
import jp.jalronix.sugar.viewSupport.device.DevicePermissionRequester
import jp.jalronix.sugar.viewSupport.device.FragmentDevicePermissionRequester
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * 配信視聴モード選択画面
 */
class PlayerModeSelectFragment : Fragment() {

    private val peerConnectionFactoryProvider: PeerConnectionFactoryProvider by inject()
    private val settingRepository: PlayerSettingLocalRepository by inject()
    private val devicePermissionSource: DevicePermissionSource by inject()
    private val profileRepository: ProfileRepository by inject()
    private val profileValueBuilder: ProfileValueBuilder by inject()
    private val crossServiceAnalytics: CrossServiceAnalytics by inject()
    private val applicationScope: ApplicationScope by inject()
    /**
     * Built lazily with this fragment; the first access is prepare() in onCreate, so the requester
     * exists before any permission request from the view.
     */
    internal val devicePermissionRequester: DevicePermissionRequester by lazy {
        FragmentDevicePermissionRequester(this, crossServiceAnalytics, "previewPlayer")
    }
    internal val remoteConfigVideoModeFactory: RemoteConfigVideoModeFactory by inject()
    private val configuration: Configuration by inject()
    /**
     * Scoped to the activity, so the factory lambda runs only when the activity has no instance
     * yet; a recreated fragment reuses the existing view model and its state.
     */
    internal val model: PlayerModeSelectViewModel by activityViewModels {
        PlayerModeSelectViewModel.Factory(
            profileRepository,
            profileValueBuilder,
            settingRepository,
            devicePermissionSource,
            crossServiceAnalytics,
            applicationScope
        )
    }
    private val imageSelectSupport = ProfileImageSelectSupport(this)

    internal lateinit var binding: FragmentPlayerModeSelectBinding
    /**
     * Stays null until provideWebRtc runs; onDestroyView hangs it up only if it was created.
     */
    private var webRtc: WebRtc? = null
    /**
     * Holds the latest settings coroutine, so a newer data emission can cancel one that is still
     * suspended.
     */
    private var settingJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        devicePermissionRequester.prepare()
    }

    // WebRtcは初回要求時に生成し、以降は同じインスタンスを使い回す
    private suspend fun provideWebRtc(): WebRtc {
        return webRtc ?: run {
            // Throws when the fragment is not attached; the application's base context is used,
            // not the activity itself.
            val context = activity?.application?.baseContext
                ?: throw IllegalStateException("need attach activity")
            // This call suspends, so another coroutine may create webRtc while it waits.
            val initialSetting = emptyParticipantConnectionSettingImpl(remoteConfigVideoModeFactory)

            // Checked again after the suspension above so that only one instance is ever stored;
            // its coroutines run in the view model's scope, not the view's.
            webRtc ?: WebRtcImpl(
                peerConnectionFactoryProvider,
                context,
                initialWebRtcSetting = initialSetting,
                prepareMode = false,
                endpointPurpose = EndpointPurpose.Owner,
                coroutineScope = model.viewModelScope,
                iceConfiguration = configuration.iceConfiguration
            ).also { webRtc = it }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_player_mode_select,
            container,
            false
        )

        // Ties data binding to the view's lifecycle, so bound LiveData stops updating once the
        // view is destroyed.
        this.binding.lifecycleOwner = this.viewLifecycleOwner
        this.binding.setModel(model)

        // Replaced on every view creation and cleared in onDestroyView, so the view model never
        // calls into a destroyed view.
        model.listener = object : PlayerModeSelectViewModel.Listener {

            override fun onRequestOpenSelectProfileImage() {
                imageSelectSupport.openGallery { uri ->
                    model.onNewOverrideImage(uri)
                }
            }

            // Null status finishes at once; otherwise closePlayer may first show a lost-permission
            // alert.
            override fun onRequestClosePlayer(playerStatus: ModeSelectPlayerStatus?) {
                if (playerStatus == null) {
                    activity?.finish()
                } else {
                    closePlayer(playerStatus)
                }
            }

            // The grant result is ignored: the system settings screen is offered if needed, and
            // the model re-reads permissions either way.
            override fun onRequestGainCameraPermission() {
                devicePermissionRequester.requestCameraPermission { _ ->
                    devicePermissionRequester.navigateSystemConfigIfNeed(DevicePermissionRequester.Permission.CAMERA)
                    model.updateDevicePermission()
                }
            }

            override fun onRequestGainMicPermission() {
                devicePermissionRequester.requestMicPermission { _ ->
                    devicePermissionRequester.navigateSystemConfigIfNeed(DevicePermissionRequester.Permission.MIC)
                    model.updateDevicePermission()
                }
            }
        }

        // 権限状態に伴うWebRTC制御
        model.data.observe(viewLifecycleOwner) { data ->
            val playerStatus = data.playerStatus
            // Passed on as the image shown while the camera is off.
            val userImageUri = data.imageUri

            // Two emissions in quick succession mean the first job is cancelled, so only the newer
            // status is applied to WebRtc.
            settingJob?.cancel()
            settingJob = viewLifecycleOwner.lifecycleScope.launch {
                val webRtc = provideWebRtc()
                // Runs on every emission, so the preview view is attached again each time the
                // settings change.
                webRtc.device.attach(binding.modeSelect)

                // The whole setting object is replaced; only camera side, camera, mic and image
                // come from the current status.
                webRtc.webRtcSetting =
                    ParticipantConnectionSettingImpl(
                    videoMode = remoteConfigVideoModeFactory.provide(VideoModeFactory.Target.PREVIEW),
                    thumbnailCaptureSetting = ThumbnailCaptureSetting(WebRtcThumbnailCaptureInterval.SUSPEND),
                    hlsQuality = HttpLiveStreamingQuality.Source,
                    hlsMute = null,
                    useBackCamera = playerStatus.useBackCamera,
                    enableCamera = playerStatus.enableCamera,
                    enableMic = playerStatus.enableMic,
                    cameraOffImageUrl = userImageUri,
                    caption = null
                )

                // canCapture alone decides between starting and stopping capture, whatever the
                // other flags say.
                if (playerStatus.canCapture) {
                    webRtc.device.startCapture()
                } else {
                    webRtc.device.stopCapture()
                }
            }
        }

        model.error.observe(viewLifecycleOwner) { e ->
            if (e != null) {
                // Consumed before showing the dialog, so the same error is not shown again when
                // the observer gets the last value once more, for example after the view is
                // recreated.
                model.consumeError()
                AlertDialog.Builder(context)
                    .setTitle(getString(R.string.commonErrorAlert_title))
                    .setMessage(getString(R.string.commonErrorAlert_message))
                    .setPositiveButton(getString(R.string.common_close)) { _, _ ->
                        activity?.finish()
                    }
                    .setCancelable(false)
                    .show()
            }
        }

        // Uses the EGL context of the same provider that WebRtc is built with, so both render
        // through one EGL base.
        binding.modeSelect.initialize(peerConnectionFactoryProvider.eglBase.eglBaseContext)

        return this.binding.root
    }

    override fun onResume() {
        super.onResume()

        // Permissions may have changed in system settings while the screen was in the background,
        // so they are read again on every resume.
        model.updateDevicePermission()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // 正しい順序でデタッチ操作をする
        binding.modeSelect.onPlayerWillClose()

        // Comes after onPlayerWillClose, keeping the detach order given above; webRtc is not reset
        // to null.
        webRtc?.hangUp()

        model.listener = null
        this.binding.unbind()
    }

    private fun closePlayer(playerStatus: ModeSelectPlayerStatus) {
        // Checked in priority order: both permissions, then camera, then mic. For example, a
        // status that needs only the mic gets the mic message; if none is needed, the activity
        // finishes with no dialog.
        val messageStringId =
            if (playerStatus.requireBothPermissionForCurrentPreferMode) {
                R.string.player_lostPermissionAlert_bothLostMessage
            } else if (playerStatus.requireGainCameraPermission) {
                R.string.player_lostPermissionAlert_cameraLostMessage
            } else if (playerStatus.requireGainMicPermission) {
                R.string.player_lostPermissionAlert_micLostMessage
            } else {
                activity?.finish()
                return
            }

        // Not cancelable, so the only way out is OK, which switches the preferred mode to
        // WatchOnly before finishing.
        AlertDialog.Builder(context)
            .setMessage(getString(messageStringId))
            .setPositiveButton(R.string.common_ok) { _, _ ->
                model.onNewPreferMode(ParticipantPlayerMode.WatchOnly)
                activity?.finish()
            }
            .setCancelable(false)
            .show()
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the activity-scoped view model.
         */
        fun newInstance() = PlayerModeSelectFragment()
    }
}

/**
 * Gives WebRtc a first setting before any status arrives: preview video mode, suspended
 * thumbnails, source HLS quality, false for every flag and null for mute, image and caption,
 * passed by position; the first data emission replaces it.
 */
private suspend fun emptyParticipantConnectionSettingImpl(videoModeFactory: RemoteConfigVideoModeFactory): ParticipantConnectionSettingImpl =
    ParticipantConnectionSettingImpl(
        videoModeFactory.provide(VideoModeFactory.Target.PREVIEW),
        ThumbnailCaptureSetting(WebRtcThumbnailCaptureInterval.SUSPEND),
        HttpLiveStreamingQuality.Source,
        null,
        false,
        false,
        false,
        null,
        null,
    )
