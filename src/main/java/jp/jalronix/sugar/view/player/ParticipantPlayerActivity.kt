/*
 * Hosts a participant's player screen for a live session. It reads one parcelable argument from
 * the intent and resolves it to an OtherSession, either directly or by checking the session
 * repository and fetching a token. It then builds a ParticipantPlayerCore through a factory and
 * keeps that core in the view model. The activity serves as the core's UI callback target and
 * turns core events into view model updates, dialogs and view attachments. When it is launched
 * from the telecom framework, it binds to the incoming SugarTelecomConnection and routes audio
 * through AudioManagerUtil, with help from a headset receiver. The closing flag ensures teardown
 * in close() runs once, and onDestroy releases only what close() did not.
 */
package jp.jalronix.sugar.view.player

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.telecom.Connection
import android.telecom.Connection.STATE_ACTIVE
import android.telecom.Connection.STATE_DISCONNECTED
import android.telecom.Connection.STATE_HOLDING
import android.telecom.Connection.STATE_NEW
import android.telecom.Connection.STATE_RINGING
import android.telecom.DisconnectCause
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import jp.jalronix.sugar.R
import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.front.NotificationPermissionRequesterImpl
import jp.jalronix.sugar.adapter.local.history.DisplayStateIdImpl
import jp.jalronix.sugar.adapter.local.history.DisplayStateImpl
import jp.jalronix.sugar.adapter.player.ParticipantPlayerCoreFactory
import jp.jalronix.sugar.adapter.player.connection.PeerConnectionFactoryProvider
import jp.jalronix.sugar.adapter.player.connection.media.AudioManagerUtil
import jp.jalronix.sugar.adapter.player.connection.media.HeadsetStateBroadcastReceiver
import jp.jalronix.sugar.application.analytics.WatchingTracker
import jp.jalronix.sugar.application.front.ActionsToArtistApplication
import jp.jalronix.sugar.application.front.CachedFollowRepository
import jp.jalronix.sugar.application.front.OnDetectInSession
import jp.jalronix.sugar.application.local.OpenPlayerSuggestApplication
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.player.ApplicationState
import jp.jalronix.sugar.application.player.LotStatus
import jp.jalronix.sugar.application.player.ParticipantPlayerCore
import jp.jalronix.sugar.application.player.ParticipantPlayerStatus
import jp.jalronix.sugar.application.player.ParticipantPlayerUI
import jp.jalronix.sugar.databinding.ActivityPlayerParticipantBinding
import jp.jalronix.sugar.domain.OtherSession
import jp.jalronix.sugar.domain.OtherSessionUnderlying
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.RegisteredOtherSession
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.analytics.realtime.WatchingTrackingEvent
import jp.jalronix.sugar.domain.front.artist.ArtistRepository
import jp.jalronix.sugar.domain.front.follow.FrontTokenCacheStorage
import jp.jalronix.sugar.domain.front.follow.ParticipantTokenResult
import jp.jalronix.sugar.domain.front.session.SessionRepository
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.domain.player.DisconnectReason
import jp.jalronix.sugar.domain.player.ParticipantPlayerMode
import jp.jalronix.sugar.domain.player.VideoTransportProtocol
import jp.jalronix.sugar.domain.player.chat.ChatEntry
import jp.jalronix.sugar.domain.player.chat.ChatMuteRepository
import jp.jalronix.sugar.domain.player.connection.WebRtc
import jp.jalronix.sugar.infrastructure.CoroutineUtil.onlyLoggingExceptionHandler
import jp.jalronix.sugar.infrastructure.Either
import jp.jalronix.sugar.infrastructure.android.ContextUtil
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.hls.HttpLiveStreamingQuality
import jp.jalronix.sugar.infrastructure.net.SugarWebSocketDetectOtherDeviceException
import jp.jalronix.sugar.infrastructure.time.toEpochSecondsWithDefaultZone
import jp.jalronix.sugar.view.ActionsToArtistPresenterProvider
import jp.jalronix.sugar.view.MainActivity
import jp.jalronix.sugar.view.call.SugarTelecomConnection
import jp.jalronix.sugar.view.call.SugarTelecomConnectionService
import jp.jalronix.sugar.view.player.chat.ChatListHandler
import jp.jalronix.sugar.view.player.chat.KeyboardGuideline
import jp.jalronix.sugar.view.player.closing.ClosingModeFragment
import jp.jalronix.sugar.view.player.dialog.ReloadingDialog
import jp.jalronix.sugar.view.player.notification.LotStateNotificationType
import jp.jalronix.sugar.view.player.receive.WebRtcReceiveStatusSourceImpl
import jp.jalronix.sugar.view.store.InPlayerStoreFragment
import jp.jalronix.sugar.view.store.dialog.CandyDescriptionDialogFragment
import jp.jalronix.sugar.viewSupport.device.ActivityDevicePermissionRequester
import jp.jalronix.sugar.viewSupport.device.DevicePermissionRequester
import jp.jalronix.sugar.viewSupport.hideStatusBar
import jp.jalronix.sugar.viewSupport.hideSystemUiExceptStatusBar
import jp.jalronix.sugar.viewSupport.setStatusBarAsTranslucent
import jp.jalronix.sugar.viewSupport.showStatusBar
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Receives callbacks from the player core, the view model and the in-player store. onCreate only
 * wires up views and listeners. The core is loaded on the first onResume, where any error stored
 * during onCreate is also reported.
 */
class ParticipantPlayerActivity : AppCompatActivity(), ParticipantPlayerUI,
    ParticipantPlayerViewModel.Listener, InPlayerStoreFragment.Listener {

    companion object {
        /**
         * Holds the key under which the help badge's display state is stored. While nothing is
         * stored under this key, the badge stays visible.
         */
        private object DisplayStateId {
            val helpBadge = DisplayStateIdImpl("participantPlayerHelpBadge")
        }

        /**
         * Every argument type is stored under this one extra key. Each lazy reader below tries to
         * read the extra as its own type, so at most one of them returns a non-null value.
         */
        const val ARGUMENT = "argument"

        /**
         * The player waits this long, 5000 ms or 5 s, after playerDidEnterClosing before it
         * switches the UI into closing mode.
         */
        const val DELAY_OF_ENTER_CLOSING_MODE_MILLSEC = 5000L
        /**
         * onRequestOpenHelp looks up a dialog by this tag, so a repeated tap does not open a
         * second help dialog.
         */
        const val HOW_TO_USE_DIALOG_TAG = "HOW_TO_USE"

        /**
         * Every branch builds the same intent. The cast to Parcelable selects the Parcelable
         * overload of putExtra. Any other ParticipantPlayerActivityArgument subtype throws
         * NoWhenBranchMatchedException.
         */
        fun create(context: Context, argument: ParticipantPlayerActivityArgument): Intent =
            when (argument) {
                is RegisteredSessionArgument ->
                    Intent(context, ParticipantPlayerActivity::class.java)
                        .putExtra(ARGUMENT, argument as Parcelable)
                is AnonymousSessionArgument ->
                    Intent(context, ParticipantPlayerActivity::class.java)
                        .putExtra(ARGUMENT, argument as Parcelable)
                is SessionUnderlyingArgument ->
                    Intent(context, ParticipantPlayerActivity::class.java)
                        .putExtra(ARGUMENT, argument as Parcelable)
                else -> throw NoWhenBranchMatchedException()
            }
    }

    /**
     * Reads the ARGUMENT extra as a RegisteredSessionArgument. On API 33 and above the typed
     * getParcelableExtra is used; on older versions the untyped call is followed by a safe cast. A
     * missing intent, a missing extra, a different argument type or a ClassCastException all give
     * null. Being lazy, the read happens only once.
     */
    private val registeredSessionArgument: RegisteredSessionArgument? by lazy {
        try {
            intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(ARGUMENT, RegisteredSessionArgument::class.java)
                } else {
                    it.getParcelableExtra<Parcelable>(ARGUMENT) as? RegisteredSessionArgument
                }
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    /**
     * Works like registeredSessionArgument, but for AnonymousSessionArgument, and returns null for
     * any other stored type.
     */
    private val anonymousSessionArgument: AnonymousSessionArgument? by lazy {
        try {
            intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(ARGUMENT, AnonymousSessionArgument::class.java)
                } else {
                    it.getParcelableExtra<Parcelable>(ARGUMENT) as? AnonymousSessionArgument
                }
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    /**
     * Works like registeredSessionArgument, but for SessionUnderlyingArgument. Only this argument
     * makes checkSessionExistenceIfNeed consult the repository.
     */
    private val sessionUnderlyingArgument: SessionUnderlyingArgument? by lazy {
        try {
            intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra(ARGUMENT, SessionUnderlyingArgument::class.java)
                } else {
                    it.getParcelableExtra<Parcelable>(ARGUMENT) as? SessionUnderlyingArgument
                }
            }
        } catch (e: ClassCastException) {
            null
        }
    }

    /**
     * Each of these injected dependencies is resolved from Koin on its first access, not when the
     * activity is constructed.
     */
    private val sessionRepository: SessionRepository by inject()
    private val cachedFollowRepository: CachedFollowRepository by inject()
    private val artistRepository: ArtistRepository by inject()
    internal val chatMuteRepository: ChatMuteRepository by inject()
    private val peerConnectionFactoryProvider: PeerConnectionFactoryProvider by inject()
    private val participantPlayerCoreFactory: ParticipantPlayerCoreFactory by inject()
    private val configuration: Configuration by inject()
    private val watchingTracker: WatchingTracker by inject()
    private val openPlayerSuggestApplication: OpenPlayerSuggestApplication by inject()
    private val frontTokenCacheStorage: FrontTokenCacheStorage by inject()
    private val actionsToArtistApplication: ActionsToArtistApplication by inject()
    private val actionsToArtistPresenterProvider: ActionsToArtistPresenterProvider by inject()
    private val crossServiceAnalytics: CrossServiceAnalytics by inject()
    private val displayStateLocalRepository: DisplayStateLocalRepository by inject()
    /**
     * Receives the activity while the activity's fields are being initialized, before onCreate
     * runs.
     */
    private val notificationPermissionRequester = NotificationPermissionRequesterImpl(this)

    /**
     * The factory passes Dispatchers.IO to the view model. The view model also stores playerCore,
     * so the core is kept when the activity is recreated.
     */
    internal val model: ParticipantPlayerViewModel by viewModels {
        ParticipantPlayerViewModel.Factory(
            artistRepository = artistRepository,
            configuration = configuration,
            dispatcher = Dispatchers.IO,
        )
    }

    /**
     * Assigned in onCreate by DataBindingUtil; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityPlayerParticipantBinding
    /**
     * The screen name starts as a placeholder. updateDevicePermissionRequesterScreenName replaces
     * it inside each permission callback, before navigateSystemConfigIfNeed runs.
     */
    private val devicePermissionRequester: DevicePermissionRequester by lazy {
        ActivityDevicePermissionRequester(
            activity = this,
            crossServiceAnalytics = crossServiceAnalytics,
            screenName = "_placeholder_"
        )
    }

    /**
     * True when the latest playerDidSelect named this user. It feeds the talking property.
     */
    private var selected: Boolean = false
    /**
     * Set once by close(). It blocks any later close and tells onDestroy that the headset receiver
     * has already been released.
     */
    private var closing: Boolean = false
    /**
     * Null when the system service cannot be cast. In that case audioContext is null and every
     * audio routing step is skipped.
     */
    private val audioManager: AudioManager? by lazy { applicationContext.getSystemService(AUDIO_SERVICE) as? AudioManager }
    private val headsetStateBroadcastReceiver: HeadsetStateBroadcastReceiver by lazy { HeadsetStateBroadcastReceiver() }

    private val applicationState: ApplicationState by inject()
    /**
     * Taken once, at construction, from the telecom service's current incoming call. When it is
     * null, every telecom step below does nothing.
     */
    private var telecomConnection: SugarTelecomConnection? = SugarTelecomConnectionService.currentInstance?.incomingCall?.connection
    /**
     * Built lazily, so it only exists once a connection is bound. bindTelecomBridgeIfNeed adds it
     * and onTelecomSetActive removes it.
     */
    private val telecomConnectionListener by lazy { jp.jalronix.sugar.view.player.TelecomConnectionListener(this) }

    /**
     * Maps telecom connection states to the activity's handlers: STATE_ACTIVE calls
     * onTelecomSetActive, STATE_DISCONNECTED calls onTelecomSetDisconnect, and STATE_HOLDING and
     * all other states are ignored.
     */
    private class TelecomConnectionListener(
        private val activity: ParticipantPlayerActivity
    ) {
        fun onStateChangedTo(state: Int) {
            Timber.d("TelecomConnectionListener(${Connection.stateToString(state)})")
            when (state) {
                STATE_ACTIVE -> {
                    activity.onTelecomSetActive()
                }
                STATE_HOLDING -> {
                }
                STATE_DISCONNECTED -> {
                    activity.onTelecomSetDisconnect()
                }
            }
        }

        /**
         * The async path reacts only to a disconnect; every other state returns at once.
         */
        fun onStateChangedToAsAsync(state: Int) {
            if (state != STATE_DISCONNECTED) return
            activity.onTelecomSetDisconnect()
        }
    }

    /**
     * When the app leaves the foreground, this listener ends the telecom call from this side. It
     * is registered in onCreate and removed in onDestroy.
     */
    private val applicationStateListener = object : ApplicationState.Listener {
        override fun onStatusChange(isForeground: Boolean) {
            if (!isForeground) {
                unbindTelecomBridge()
            }
        }
    }

    /**
     * Each change in keyboard visibility reapplies the fullscreen flags. It then re-evaluates the
     * status bar through hideStatusBarIfNeed, which posts its work to the root view.
     */
    private val keyboardStateChangeListener = object : KeyboardGuideline.Listener {
        override fun visibleKeyboardChange(visible: Boolean) {
            setFullscreen()

            model.viewModelScope.launch {
                hideStatusBarIfNeed()
            }
        }
    }

    /**
     * The array's order is the row order in the quality selector, and a selected row index maps
     * straight back to its quality. The labels are loaded lazily because getString needs the
     * activity's resources.
     */
    private val qualities by lazy {
        arrayOf(
            Pair(
                HttpLiveStreamingQuality.CMAF,
                getString(R.string.player_qualitySelector_value_cmaf)
            ),
            Pair(
                HttpLiveStreamingQuality.Source,
                getString(R.string.player_qualitySelector_value_highQuality)
            ),
            Pair(
                HttpLiveStreamingQuality.Middle,
                getString(R.string.player_qualitySelector_value_middleQuality)
            ),
            Pair(
                HttpLiveStreamingQuality.Low,
                getString(R.string.player_qualitySelector_value_lowQuality)
            ),
        )
    }

    /**
     * Only registered and anonymous arguments carry a ready-made session. A
     * SessionUnderlyingArgument gives null here and must be resolved in
     * prepareSessionFromArgOrRepository.
     */
    private val otherSessionFromArgument: OtherSession?
        get() = registeredSessionArgument?.session ?: anonymousSessionArgument?.session

    /**
     * Returns the first non-null startFrom, checked in the order registered, anonymous,
     * underlying.
     */
    private val startFrom: PlayerStartFrom?
        get() =
            registeredSessionArgument?.startFrom
                ?: anonymousSessionArgument?.startFrom
                ?: sessionUnderlyingArgument?.startFrom

    internal val playerCore: ParticipantPlayerCore?
        get() = model.playerCore

    /**
     * Reads false until the view model's LiveData holds a value.
     */
    private val isGuestWatch: Boolean
        get() = model.isGuestWatch.value ?: false

    private val myself: Profile?
        get() = playerCore?.myself

    /**
     * True only when this user is selected and the core's connection uses WebRTC. With HLS or no
     * core, it is false.
     */
    private val talking: Boolean
        get() = selected && (playerCore?.connection?.useWebRTC ?: false)

    /**
     * A new context is built on each read. It pairs the audio manager with the telecom connection
     * when that connection is a Connection, and passes null otherwise.
     */
    val audioContext: AudioManagerUtil.AudioContext?
        get() = audioManager?.let {
            AudioManagerUtil.AudioContext(it, telecomConnection as? Connection)
        }

    /**
     * Everything runs inside one try block. An exception is saved in onCreateError and not
     * rethrown, and onResume later shows it in a dialog that finishes the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            devicePermissionRequester.prepare()
            model.listener = this
            binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_player_participant
            )
            binding.lifecycleOwner = this
            binding.model = model
            binding.keyboardGuideline.listener = keyboardStateChangeListener
            // Both video surfaces share the provider's EGL context, so they can render frames from
            // the same peer connection factory.
            binding.receiveView.initialize(peerConnectionFactoryProvider.eglBase.eglBaseContext)
            binding.modeSelect.initialize(peerConnectionFactoryProvider.eglBase.eglBaseContext)
            binding.heartView.sendHeartButton = binding.sendHeart
            binding.lotStatus.particleView = binding.particleView

            // Only telecom launches add lock-screen flags and bind the incoming call.
            if (startFrom == PlayerStartFrom.Telecom) {
                setupAcceptRinging()
            }

            setupObserveForHidingKeyboard()
            setupAudioManager()
            setupWatchApplicationStateChange()
            model.setupDeclineCurrentLottingButton()

            val chatListViewDataStore = model.chatListViewDataStore
            // A long press on a chat entry closes the chat input and opens the mute confirmation
            // for that entry.
            val onOpenMenu: (chatEntry: ChatEntry) -> Unit = { chatEntry ->
                model.hideChatInput()
                onRequestOpenChatMute(chatEntry)
            }
            val adapter = ChatListHandler(
                coroutineScope = lifecycleScope,
                recyclerView = binding.chatList,
                longClickListener = onOpenMenu
            )
            // The data store is observed with the activity as lifecycle owner, so updates stop
            // reaching the adapter after destruction.
            chatListViewDataStore.observe(
                this,
                ChatListDataSourceBinder(adapter)
            )

            updateOsushiHelpButton()

            // The back button runs the same close flow as the close button instead of a plain
            // finish.
            onBackPressedDispatcher.addCallback {
                onClickCloseOperation()
            }
        } catch (e: Exception) {
            onCreateError = e
        }
    }

    /**
     * Null unless onCreate failed. onResume checks it first and does nothing else when it is set.
     */
    private var onCreateError: Exception? = null

    /**
     * The badge shows while no display state is stored under helpBadge. onRequestOpenHelp stores
     * one and calls this again, which hides the badge.
     */
    private fun updateOsushiHelpButton() {
        val helpBadgeDisplayState =
            displayStateLocalRepository.get(DisplayStateId.helpBadge)
        binding.osushi.showBadge = helpBadgeDisplayState == null
        binding.osushi.helpClickListener = {
            onRequestOpenHelp()
        }
    }

    /**
     * Volume keys control the voice call stream. The receiver is registered before it is
     * initialized. After that, each headset change, and each Bluetooth detection (launched on the
     * view model scope), reapplies player audio routing.
     */
    private fun setupAudioManager() {
        volumeControlStream = AudioManager.STREAM_VOICE_CALL

        registerReceiver(headsetStateBroadcastReceiver, headsetStateBroadcastReceiver.intentFilter)
        headsetStateBroadcastReceiver.initialize(applicationContext)
        headsetStateBroadcastReceiver.setListener(object : HeadsetStateBroadcastReceiver.Listener {
            override fun onChange() {
                audioContext?.let { AudioManagerUtil.setupForPlayer(it) }
            }

            override fun onDetectBluetooth() {
                model.viewModelScope.launch {
                    audioContext?.let { AudioManagerUtil.setupForPlayer(it) }
                }
            }
        })
    }

    /**
     * unregisterReceiver throws if the receiver is not registered, so the error is only logged and
     * the rest of the release still runs. The audio manager is restored last. Because of the
     * closing flag, this runs from either close() or onDestroy, never from both.
     */
    private fun releaseHeadsetReceiver() {
        try {
            unregisterReceiver(headsetStateBroadcastReceiver)
        } catch (e: Exception) {
            Timber.e(e)
        }
        headsetStateBroadcastReceiver.release()
        audioContext?.let {
            AudioManagerUtil.restoreAudioManager(it)
        }
    }

    /**
     * The window flags cover older API levels. On O_MR1 and above, setShowWhenLocked and
     * setTurnScreenOn are also called, so the player appears over the lock screen and wakes the
     * display for a call.
     */
    @Suppress("DEPRECATION")
    private fun setupAcceptRinging() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }

        bindTelecomBridgeIfNeed()
    }

    /**
     * Looks at the connection's current state. STATE_NEW marks the call as ringing and shows the
     * calling view. STATE_RINGING only shows the calling view. STATE_DISCONNECTED closes the
     * player. Any other state counts as an answered call. postValue delivers each update on the
     * main thread.
     */
    private fun bindTelecomBridgeIfNeed() {
        Timber.d("bindTelecomBridgeIfNeed()")

        if (startFrom != PlayerStartFrom.Telecom) {
            return
        }

        val connection = telecomConnection ?: return
        connection.addListener(telecomConnectionListener)

        when (connection.state) {
            STATE_NEW -> {
                connection.setRinging()
                model.showCallingView.postValue(true)
            }

            STATE_RINGING -> {
                model.showCallingView.postValue(true)
            }

            STATE_DISCONNECTED -> {
                close()
            }

            else -> {
                // それ以外の状態は通話中として扱う
                onTelecomSetActive()
            }
        }
    }

    /**
     * A null connection passes the state check, because null differs from STATE_DISCONNECTED, but
     * the safe call then does nothing. Any exception from telecom is logged and not propagated.
     */
    private fun unbindTelecomBridge() {
        try {
            if (telecomConnection?.state != STATE_DISCONNECTED) {
                telecomConnection?.setDisconnected(DisconnectCause(DisconnectCause.LOCAL))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun setupWatchApplicationStateChange() {
        applicationState.addListener(applicationStateListener)
    }

    private fun releaseWatchApplicationStateChange() {
        applicationState.removeListener(applicationStateListener)
    }

    /**
     * Sends the chat on IO. The done_comment event is sent only when the view model knows the
     * owner id. Failures are only logged.
     */
    override fun onRequestChat(text: String) {
        model.viewModelScope.launch(
            Dispatchers.IO + onlyLoggingExceptionHandler("onRequestChat")
        ) {
            playerCore?.let {
                it.sendChat(text)
                model.getOwnerId()?.let { artistId ->
                    crossServiceAnalytics.sendEvent(
                        "done_comment",
                        mapOf("artistId" to artistId.rawValue)
                    )
                }
            }
        }
    }

    /**
     * The dialog stays up while reloadConnection suspends and is dismissed after the reload
     * returns.
     */
    override fun onRequestReload() {
        model.viewModelScope.launch(onlyLoggingExceptionHandler) {
            val reloadingDialog =
                ReloadingDialog.create(this@ParticipantPlayerActivity, ReloadingDialog.Mode.RELOAD_BY_MYSELF)

            reloadingDialog.showForFullscreen()

            playerCore?.reloadConnection()

            reloadingDialog.dismiss()
        }
    }

    /**
     * The tag check allows only one help dialog at a time. Showing the help stores the app's
     * version name under helpBadge, which removes the badge.
     */
    internal fun onRequestOpenHelp() {
        if (supportFragmentManager.findFragmentByTag(HOW_TO_USE_DIALOG_TAG) == null) {
            CandyDescriptionDialogFragment.newInstance()
                .show(supportFragmentManager, HOW_TO_USE_DIALOG_TAG)

            val item = DisplayStateImpl(DisplayStateId.helpBadge, ContextUtil(this).versionName)
            displayStateLocalRepository.store(item)

            updateOsushiHelpButton()
        }
    }

    /**
     * Keeps the owner-reload dialog open until the Deferred passed in by the core completes.
     */
    override fun playerOnReceivePlayerReloadCommand(progress: Deferred<Unit>) {
        model.viewModelScope.launch(onlyLoggingExceptionHandler) {
            val reloadingDialog =
                ReloadingDialog.create(
                    this@ParticipantPlayerActivity,
                    ReloadingDialog.Mode.RELOAD_BY_OWNER
                )

            reloadingDialog.showForFullscreen()
            progress.await()
            reloadingDialog.dismiss()
        }
    }

    /**
     * Moves the telecom connection to active. Without a connection, nothing happens.
     */
    override fun onAcceptCall() {
        telecomConnection?.setActive()
    }

    /**
     * Rejecting goes through close(), which also disconnects the call locally in
     * unbindTelecomBridge.
     */
    override fun onRejectCall() {
        close()
    }

    /**
     * Hides the calling view and stops listening for state changes. It then tells the core that
     * ringing was accepted and sets up player audio. If the core is not loaded yet, load() covers
     * acceptance by checking for STATE_ACTIVE.
     */
    internal fun onTelecomSetActive() {
        Timber.d("onTelecomSetActive()")
        model.showCallingView.postValue(false)
        telecomConnection?.removeListener(telecomConnectionListener)
        playerCore?.onAcceptTelecomRinging()
        audioContext?.let {
            AudioManagerUtil.setupForPlayer(it)
        }
    }

    internal fun onTelecomSetDisconnect() {
        Timber.d("onTelecomSetDisconnect()")
        close()
    }

    /**
     * Hides the chat input whenever the activity stops being in the foreground.
     */
    override fun onPause() {
        super.onPause()
        model.hideChatInput()
    }

    /**
     * The core lives in the view model and can outlive this activity. It is told the player is
     * closing and its UI reference is cleared, so later callbacks do not reach a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()

        playerCore?.onPlayerWillClose()
        model.playerCore?.participantPlayerUI = null

        releaseWatchApplicationStateChange()
        watchingTracker.stop()

        if (!closing) releaseHeadsetReceiver()
    }

    /**
     * Only an explicit false hides the software keyboard; true and null are ignored.
     */
    private fun setupObserveForHidingKeyboard() {
        model.showChatInput.observe(this) {
            if (it == false) {
                binding.chatInput.hideSoftwareKeyboard()
            }
        }
    }

    /**
     * True from show() until the dialog's dismiss listener runs. While it is true,
     * dispatchTouchEvent drops every touch on the activity.
     */
    private var dialogShowing = false

    /**
     * The dialog's window is made non-focusable, so while dialogShowing is true this returns false
     * and the activity ignores touches until the dialog is dismissed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // ダイアログ表示中はタッチを無効にする
        if (dialogShowing) return false

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Nothing is shown once the activity is destroyed or finishing. setOnDismissListener replaces
     * any earlier dismiss listener on this dialog. FLAG_NOT_FOCUSABLE keeps the dialog from taking
     * input focus.
     */
    private fun AppCompatDialog.showForFullscreen() {
        if (!isDestroyed && !isFinishing) {
            setOnDismissListener {
                dialogShowing = false
            }
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            dialogShowing = true
            show()
        }
    }

    /**
     * The builder variant creates the dialog and shows it through the same path, so the touch
     * blocking also applies.
     */
    private fun AlertDialog.Builder.showForFullscreen() {
        create().showForFullscreen()
    }

    override fun onRequestClosePlayer() {
        onClickCloseOperation()
    }

    /**
     * The dialog cannot be cancelled; it closes only through its buttons. The follow button
     * launches executeFollow on the lifecycle scope.
     */
    private fun openFollowDialog(@StringRes title: Int) {
        val titleText = getString(title)
        AlertDialog.Builder(this)
            .setTitle(titleText)
            .setCancelable(false)
            .setNegativeButton(R.string.common_close, null)
            .setPositiveButton(R.string.player_needFollowAlert_followButton) { _, _ ->
                lifecycleScope.launch(onlyLoggingExceptionHandler) {
                    executeFollow()
                }
            }
            .showForFullscreen()
    }

    override fun onRequestShowYouNeedFollowToUseChat() {
        openFollowDialog(R.string.player_needFollowForSendChatAlert_title)
    }

    override fun onRequestShowYouNeedFollowToTalk() {
        openFollowDialog(R.string.player_needFollowForParticipateAlert_title)
    }

    override fun onRequestFollow() {
        lifecycleScope.launch(onlyLoggingExceptionHandler) {
            executeFollow()
        }
    }

    /**
     * Returns quietly when no owner is known. When openFollowMenu returns normally, the player UI
     * is rebuilt. When it throws, the exception is logged and the current player is kept.
     */
    internal suspend fun executeFollow() {
        val ownerId = playerCore?.owner?.id ?: return

        val presenter =
            actionsToArtistPresenterProvider.provide(
                activity = { this@ParticipantPlayerActivity },
                initialLabelForAnalytics = "participantPlayer",
                playerStartFrom = PlayerStartFrom.Other
            )
        try {
            actionsToArtistApplication.openFollowMenu(
                presenter = presenter,
                permissionRequester = notificationPermissionRequester,
                target = ownerId,
                onDetectInSession = OnDetectInSession.DO_NOTHING
            )

            restartPlayerUI()
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * The UI is detached before the core is closed, so the close produces no callbacks here.
     * load(true) re-resolves the session, and after a follow that may turn an anonymous session
     * into a registered one with a fresh token.
     */
    private fun restartPlayerUI() {
        val playerCore = playerCore ?: return
        playerCore.participantPlayerUI = null
        playerCore.onPlayerWillClose()
        watchingTracker.stop()
        load(true)
    }

    /**
     * An unknown quality gives index -1, which is raised to 0, so the CMAF row is checked. Picking
     * a row writes its quality to the core's setting and dismisses the dialog.
     */
    override fun onRequestOpenSelectHlsQuality() {
        AlertDialog.Builder(this).apply {
            setTitle(getString(R.string.player_qualitySelector_title))

            val qualities = qualities
            val currentQuality = playerCore?.setting?.hlsQuality
            val currentIndex = qualities.indexOfFirst { currentQuality == it.first }
            setSingleChoiceItems(
                qualities.map { it.second }.toTypedArray(),
                currentIndex.coerceAtLeast(0)
            ) { dialogInterface, index ->
                playerCore?.setting?.hlsQuality = qualities[index].first
                dialogInterface.dismiss()
            }

            setNegativeButton(getString(R.string.common_close), null)
        }.showForFullscreen()
    }

    /**
     * Holds the running load. onResume starts a new load only when this job is not active.
     */
    private var loadJob: Job? = null

    /**
     * When onCreate failed, only the error dialog is shown; OK finishes the activity. Otherwise
     * the first resume starts a load. Later resumes, once a core exists, only ask it to re-check
     * device permissions, for example after the user changed them in system settings.
     */
    override fun onResume() {
        Timber.d("onResume()")

        super.onResume()

        onCreateError?.let {
            android.app.AlertDialog.Builder(this)
                .setTitle(R.string.commonErrorAlert_title)
                .setMessage(it.localizedMessage)
                .setPositiveButton(R.string.common_ok) { _, _ -> finish() }
                .setCancelable(false)
                .show()
            return
        }

        // ADJUST_NOTHING stops the window from resizing for the keyboard while the player is
        // visible. onStop resets it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        setFullscreen()

        if (playerCore == null) {
            if (loadJob?.isActive != true) loadJob = load()
        } else playerCore?.onChangeDevicePermission()

        hideStatusBarIfNeed()
    }

    /**
     * Posted to the root view so the decision runs after the current layout pass.
     * PlayerLayoutCalculator decides whether the status bar stays visible.
     */
    private fun hideStatusBarIfNeed() {
        (findViewById<View>(android.R.id.content) as? ViewGroup)?.rootView?.post {
            if (!PlayerLayoutCalculator.requireShowStatusBar(this)) {
                hideStatusBar()
            } else {
                showStatusBar()
            }
        }
    }

    /**
     * The name depends on whether the device permission view is showing at the moment the
     * permission callback runs.
     */
    private fun updateDevicePermissionRequesterScreenName() {
        devicePermissionRequester.screenName =
            if (model.showDevicePermission.value == true) {
                "participantPlayer"
            } else {
                "previewSetting"
            }
    }

    /**
     * After the request, the requester may send the user to system settings, and the core's status
     * is reloaded so it reflects the camera result.
     */
    override fun onRequestGainCameraPermission() {
        devicePermissionRequester.requestCameraPermission {
            updateDevicePermissionRequesterScreenName()
            devicePermissionRequester.navigateSystemConfigIfNeed(DevicePermissionRequester.Permission.CAMERA)
            playerCore?.reloadStatus()
        }
    }

    /**
     * Same flow as the camera request, for the microphone permission.
     */
    override fun onRequestGainMicPermission() {
        devicePermissionRequester.requestMicPermission {
            updateDevicePermissionRequesterScreenName()
            devicePermissionRequester.navigateSystemConfigIfNeed(DevicePermissionRequester.Permission.MIC)
            playerCore?.reloadStatus()
        }
    }

    /**
     * The analytics profile is updated only when a core exists, although the setting write is
     * already skipped without one.
     */
    override fun onRequestChangeMode(preferMode: ParticipantPlayerMode) {
        playerCore?.setting?.preferMode = preferMode
        playerCore?.let {
            crossServiceAnalytics.setUserProfile(
                "participantPlayerMode",
                preferMode.analyticsName
            )
        }
    }

    /**
     * Picks a message in priority order: both permissions, then camera only, then mic only. When
     * nothing is missing, it returns without a dialog. Pressing OK sets the preferred mode to
     * WatchOnly.
     */
    override fun onCloseModeSetting() {
        val currentStatus = model.playerStatus.value ?: return

        val errorMessage =
            if (currentStatus.requireBothPermissionForCurrentPreferMode) {
                getString(R.string.player_lostPermissionAlert_bothLostMessage)
            } else if (currentStatus.requireGainCameraPermission) {
                getString(R.string.player_lostPermissionAlert_cameraLostMessage)
            } else if (currentStatus.requireGainMicPermission) {
                getString(R.string.player_lostPermissionAlert_micLostMessage)
            } else {
                null
            } ?: return

        AlertDialog.Builder(this)
            .setMessage(errorMessage)
            .setPositiveButton(getString(R.string.common_ok)) { _, _ ->
                playerCore?.setting?.preferMode =
                    ParticipantPlayerMode.WatchOnly
            }
            .show()
    }

    /**
     * Fullscreen flags are reapplied each time the window regains focus, for example after a
     * dialog closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            setFullscreen()
        }
    }

    /**
     * Guests never see the permission view. Others see it when either the microphone or the camera
     * permission is missing.
     */
    private fun showDevicePermissionViewIfNeed() {
        if (isGuestWatch) return
        playerCore?.playerStatus?.let {
            model.showDevicePermission.postValue(
                it.requireGainMicPermission || it.requireGainCameraPermission
            )
        }
    }

    /**
     * This only hides the view, once both permissions are granted; it never shows it.
     */
    private fun hideDevicePermissionViewIfNeed() {
        playerCore?.playerStatus?.let {
            if (!it.requireGainCameraPermission && !it.requireGainMicPermission) {
                model.showDevicePermission.postValue(false)
            }
        }
    }

    private fun setFullscreen() {
        setStatusBarAsTranslucent()
        hideSystemUiExceptStatusBar()
    }

    /**
     * Resets the soft input mode that onResume set to ADJUST_NOTHING.
     */
    override fun onStop() {
        super.onStop()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
    }

    /**
     * A null result means no token is available; prepareSessionFromArgOrRepository then builds an
     * anonymous session.
     */
    private suspend fun fetchSessionTokenIfLogin(session: OtherSessionUnderlying): ParticipantTokenResult? =
        cachedFollowRepository.sessionToken(session.owner.id)

    /**
     * The session from the argument is used unless ignoreArgumentSession is true or no such
     * session exists. In that case the underlying session is taken from the argument session or
     * from the underlying argument; with neither, the method fails with "argument not found". It
     * then checks that the session exists and returns a registered session when a token comes
     * back, or an anonymous one otherwise.
     */
    internal suspend fun prepareSessionFromArgOrRepository(ignoreArgumentSession: Boolean = false): OtherSession {
        val fromArgument = otherSessionFromArgument
        val fromArgumentUnderlying = sessionUnderlyingArgument?.session
        return if (fromArgument != null && !ignoreArgumentSession) {
            fromArgument
        } else {
            val underlying = fromArgument?.toUnderlying() ?: fromArgumentUnderlying
            ?: error("argument not found")
            check(checkSessionExistenceIfNeed(underlying)) {
                "session not found"
            }
            val sessionToken = fetchSessionTokenIfLogin(underlying)
            if (sessionToken == null) {
                underlying.toAnonymous()
            } else {
                underlying.toRegistered(sessionToken.token)
            }
        }
    }

    /**
     * A participant token wins and goes in Either.Right. Without one, a cached front token goes in
     * Either.Left. With neither, tracking is not started.
     */
    private fun startWatchingTracker() {
        val session = model.session.value ?: return
        val registeredSession = session as? RegisteredOtherSession
        val participantToken = registeredSession?.token
        val frontToken = frontTokenCacheStorage.get()

        if (participantToken != null) {
            watchingTracker.start(
                WatchingTrackingEvent(
                    sessionId = session.id,
                    token = Either.Right(participantToken),
                ),
                coroutineScope = lifecycleScope,
            )
        } else if (frontToken != null) {
            watchingTracker.start(
                WatchingTrackingEvent(
                    sessionId = session.id,
                    token = Either.Left(frontToken),
                ),
                coroutineScope = lifecycleScope,
            )
        }
    }

    /**
     * Ignores repeated taps once closing has begun.
     */
    private fun onClickCloseOperation() {
        if (closing) return

        close()
    }

    /**
     * Releases resources in this order: core, both video views, telecom bridge, headset receiver.
     * For a telecom launch without suppressBackToMain, the main activity is started with
     * CLEAR_TASK and NEW_TASK before finishing, so closing after an answered call lands on the
     * main screen.
     */
    fun close(suppressBackToMain: Boolean = false) {
        if (closing) return
        closing = true

        playerCore?.onPlayerWillClose()
        binding.receiveView.onPlayerWillClose()
        binding.modeSelect.onPlayerWillClose()
        unbindTelecomBridge()
        releaseHeadsetReceiver()

        if (!suppressBackToMain && startFrom == PlayerStartFrom.Telecom) {
            val mainActivityIntent =
                MainActivity.create(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(mainActivityIntent)
        }
        finish()
    }

    /**
     * The session is resolved on IO and the core is stored on Main. Any exception shows a
     * non-cancellable error dialog whose close button finishes the activity.
     */
    private fun load(ignoreArgumentSession: Boolean = false): Job = model.viewModelScope.launch {
        try {
            val session = withContext(Dispatchers.IO) {
                prepareSessionFromArgOrRepository(ignoreArgumentSession)
            }

            val core = buildPlayerCore(session)

            withContext(Dispatchers.Main) {
                model.playerCore = core
            }

            // The core is already stored in the view model at this point. If the activity is going
            // away, the UI is not attached and the connection is not started.
            if (isDestroyed || isFinishing) return@launch

            core.participantPlayerUI = this@ParticipantPlayerActivity
            core.connection.connect()

            // Covers a call answered before the core existed, when onTelecomSetActive found no
            // core to notify.
            if (telecomConnection?.state == STATE_ACTIVE) {
                core.onAcceptTelecomRinging()
            }

            if (startFrom == PlayerStartFrom.Push) {
                crossServiceAnalytics.sendEvent(
                    "tap_sessionStartNotification",
                    mapOf("artistId" to session.owner.id.rawValue)
                )
            }

            crossServiceAnalytics.sendScreenView(
                this@ParticipantPlayerActivity,
                "参加者プレイヤー(${session.owner.name})",
                this@ParticipantPlayerActivity.javaClass.simpleName
            )

            showDevicePermissionViewIfNeed()

            openPlayerSuggestApplication.markAsSuggested(session.id)

            startWatchingTracker()
        } catch (e: Exception) {
            Timber.e(e, "load()")
            AlertDialog.Builder(this@ParticipantPlayerActivity)
                .setTitle(getString(R.string.common_error))
                .setMessage(
                    getString(R.string.player_failedToLoadAlert_message)
                )
                .setPositiveButton(getString(R.string.common_close)) { _, _ -> finish() }
                .showForFullscreen()
        }
    }

    /**
     * Set after the first repository check, so at most one lookup per activity instance reaches
     * the server.
     */
    private var sessionChecked: Boolean = false

    /**
     * Only underlying arguments are checked. Sessions that started less than 300 seconds ago are
     * assumed to exist; for example, a start 120 s ago gives 300 > 120, which returns true. A
     * FrontServerError means the session is missing; any other exception propagates to load().
     */
    private suspend fun checkSessionExistenceIfNeed(session: OtherSessionUnderlying): Boolean {
        if (sessionUnderlyingArgument == null) return true

        // 開始から300秒未満のセッションは存在するものとみなす
        if (300L > LocalDateTime.now().toEpochSecondsWithDefaultZone -
            session.startTime.toEpochSecondsWithDefaultZone
        ) {
            return true
        }

        if (sessionChecked) return true
        sessionChecked = true

        return try {
            sessionRepository.get(session.sessionId)
            true
        } catch (e: FrontServerError) {
            false
        }
    }

    /**
     * The core runs on the view model scope, not the activity lifecycle, and is told whether the
     * launch came from the telecom framework.
     */
    private suspend fun buildPlayerCore(session: OtherSession): ParticipantPlayerCore {
        return participantPlayerCoreFactory.build(
            session = session,
            peerConnectionFactoryProvider = peerConnectionFactoryProvider,
            startFromTelecomFramework = startFrom == PlayerStartFrom.Telecom,
            coroutineScope = model.viewModelScope
        )
    }

    /**
     * Launches the mute on Default with a handler that only logs failures. Callers ignore the
     * returned job.
     */
    private fun muteChat(
        activity: ParticipantPlayerActivity,
        chatEntry: ChatEntry
    ): Job {
        return activity.model.viewModelScope.launch(
            Dispatchers.Default +
                    onlyLoggingExceptionHandler("onRequestOpenChatMute")
        ) {
            activity.muteChat(chatEntry)
        }
    }

    /**
     * The enteringClosingMode flag lives in the view model, so repeated callbacks start only one
     * delayed switch. If the closing fragment is missing, only the view model changes; an unknown
     * owner name becomes an empty string.
     */
    override fun playerDidEnterClosing() {
        if (model.enteringClosingMode) return
        model.enteringClosingMode = true
        model.viewModelScope.launch(
            Dispatchers.Main + onlyLoggingExceptionHandler("playerDidEnterClosing")
        ) {
            delay(DELAY_OF_ENTER_CLOSING_MODE_MILLSEC)

            model.moveToClosingMode()
            model.showChats()
            val fragment = supportFragmentManager
                .findFragmentById(R.id.closingMode) as? ClosingModeFragment
            if (fragment != null) {
                val name = model.owner.value?.name ?: ""
                fragment.artistName = name
                fragment.startShowAnimation()
            }
        }
    }

    /**
     * Only HLS attaches a receive view here. WebRTC views are attached in playerOnLoadWebRtc.
     */
    override fun playerDidStartConnection(proto: VideoTransportProtocol) {
        Timber.d("playerDidStartConnection($proto)")
        model.updateTalkingStatusToPreviewView(talking)

        when (proto) {
            VideoTransportProtocol.HttpLiveStreaming -> {
                playerCore?.connection?.hls?.attachReceiveView(binding.receiveView.httpLiveStreamingReceiveView)
            }

            else -> {
                // Do Nothing.
            }
        }
    }

    /**
     * A null userId clears the selection. A non-null userId while myself is still null returns
     * early and leaves selected and the preview unchanged.
     */
    override fun playerDidSelect(userId: UserId?) {
        selected = userId?.let {
            val myself = myself ?: return
            it == myself.id
        } ?: false

        model.updateTalkingStatusToPreviewView(talking)
    }

    override fun playerOnReceiveInformation(body: String) {
        Timber.d("playerOnReceiveInformation")
    }

    /**
     * The other-device exception gets its own message. Any other error shows its localized message
     * in a cancellable dialog.
     */
    override fun playerOnError(error: Throwable) {
        val message = when (error) {
            is SugarWebSocketDetectOtherDeviceException -> getString(R.string.player_detectOtherDeviceError)
            else -> error.localizedMessage
        }
        android.app.AlertDialog.Builder(this)
            .setTitle(R.string.commonErrorAlert_title)
            .setMessage(message)
            .setPositiveButton(R.string.common_ok) { _, _ -> }
            .setCancelable(true)
            .show()
    }

    override fun onCandySendRequest(amount: Int) {
        playerCore?.incrementWageredCandy(amount)
    }

    /**
     * Reload disconnects are ignored, because the connection comes back. Any other reason stops
     * tracking, marks the view model as disconnected and schedules a forced close.
     */
    override fun playerDidDisconnect(reason: DisconnectReason) {
        when (reason) {
            DisconnectReason.Reload -> {
                return
            }
            else -> {
            }
        }

        Timber.d("playerDidDisconnect")

        watchingTracker.stop()
        model.setDisconnected()
        delayForceClose()
    }

    /**
     * The default delay is 3 × 60 × 1000 = 180000 ms, or 3 minutes. The close runs on
     * lifecycleScope, so it is dropped if the activity is destroyed first.
     */
    private fun delayForceClose(delayMills: Long = 3 * 60 * 1000L) {
        lifecycleScope.launch(onlyLoggingExceptionHandler) {
            delay(delayMills)
            close()
        }
    }

    /**
     * The receive view is found by endpoint purpose; a purpose with no view is skipped. Only the
     * main endpoint also feeds every camera preview and the mode selector.
     */
    override fun playerOnLoadWebRtc(webRtc: WebRtc) {
        val receiveView =
            binding.receiveView.collaborateWebRtcReceiveView.webRtcReceiveView[webRtc.endpointPurpose]
        receiveView?.let {
            webRtc.device.attach(it)
            it.receiveStatusSource = WebRtcReceiveStatusSourceImpl(webRtc)
        }

        if (webRtc.endpointPurpose == playerCore?.connection?.mainEndpointPurpose) {
            binding.receiveView.collaborateWebRtcReceiveView.webRtcReceiveView.forEach {
                webRtc.device.attach(it.value.cameraPreviewView)
            }
            webRtc.device.attach(binding.modeSelect)
        }
    }

    /**
     * The lottery notification updates only when lotStatus changes. For example, CHANCE followed
     * by CHANCE skips it. The last status is recorded after the comparison.
     */
    override fun playerOnChangeStatus() {
        val currentStatus = playerCore?.playerStatus
        model.changePlayerStatus(currentStatus)
        hideDevicePermissionViewIfNeed()

        if (lastLotStatus != currentStatus?.lotStatus) {
            showLotNotificationIfNeed(currentStatus)
        }
        lastLotStatus = currentStatus?.lotStatus
    }

    private var lastLotStatus: LotStatus? = null
    /**
     * Branches are checked in order. TALKING always shows its notification and sends
     * done_selected; status is non-null there because current came from it. CHANCE right after a
     * TALKING display only clears it, and otherwise shows CHANCE. NOT_PARTICIPATE resets the view.
     * Any other status clears the view only when it last showed TALKING.
     */
    private fun showLotNotificationIfNeed(status: ParticipantPlayerStatus?) {
        with(binding.lotStatus) {
            val current = status?.lotStatus
            val last = binding.lotStatus.lastNotNullState
            when {
                // 抽選に当選した場合は常に切り替え
                current == LotStatus.TALKING -> {
                    state = LotStateNotificationType.TALKING
                    model.showChats()

                    crossServiceAnalytics.sendEvent(
                        "done_selected",
                        mapOf("artistId" to status!!.owner.id.rawValue)
                    )
                }
                status?.lotStatus == LotStatus.CHANCE && last == LotStateNotificationType.TALKING -> {
                    state = null
                }
                status?.lotStatus == LotStatus.CHANCE -> {
                    state = LotStateNotificationType.CHANCE
                    model.showChats()
                }
                status?.lotStatus == LotStatus.NOT_PARTICIPATE -> {
                    reset()
                }
                else -> {
                    // 当選状態からの切り替わりは表示/非表示とする
                    if (last == LotStateNotificationType.TALKING) {
                        state = null
                    }
                }
            }
        }
    }

    /**
     * Holds at most one pending promotion. Each new re-lottery command cancels the previous one.
     */
    private var showPromoteWagerTimer: Job? = null
    /**
     * Ignored while this user is talking. Otherwise SHUFFLE is shown, and after 20000 ms, or 20 s,
     * the wager promotion may replace it.
     */
    override fun playerOnReceiveReLotteryCommand() {
        val playerStatus = playerCore?.playerStatus
        if (playerStatus?.lotStatus == LotStatus.TALKING) return

        binding.lotStatus.state = LotStateNotificationType.SHUFFLE
        showPromoteWagerTimer?.cancel()
        showPromoteWagerTimer = lifecycleScope.launch(
            onlyLoggingExceptionHandler("playerOnReceiveReLotteryCommand")
        ) {
            delay(20000)
            if (!isActive) return@launch
            showPromoteWagerIfNeed()
        }
    }

    /**
     * The wager is promoted only when the status allows joining and the video uses HLS.
     */
    private fun showPromoteWagerIfNeed() {
        val playerCore = playerCore ?: return
        if (playerCore.playerStatus.canJoinWager &&
            playerCore.connection.videoTransportProtocol == VideoTransportProtocol.HttpLiveStreaming
        ) {
            binding.lotStatus.state = LotStateNotificationType.PROMOTE_WAGER
        }
    }

    /**
     * The user's own chats cannot be muted. Confirming starts the mute and shows the completion
     * message at once, without waiting for the mute job.
     */
    override fun onRequestOpenChatMute(chat: ChatEntry) {
        if (model.myself.value?.id == chat.user.id) return
        val informationDialogBuilder = with(AlertDialog.Builder(this)) {
            setMessage(R.string.player_reportMenu_blockCompleteAlert_message)
            setPositiveButton(R.string.common_ok, null)
        }
        val confirmDialogBuilder = with(
            AlertDialog.Builder(
                this,
                R.style.ImportantAlertDialog
            )
        ) {
            setTitle(R.string.player_reportMenu_blockConfirmAlert_title)
            setMessage(
                getString(
                    R.string.player_reportMenu_blockConfirmAlert_messageFormat,
                    chat.user.name,
                    chat.body
                )
            )
            setPositiveButton(R.string.player_reportMenu_blockConfirmAlert_executeBlockButton) { _, _ ->
                muteChat(this@ParticipantPlayerActivity, chat)
                informationDialogBuilder.showForFullscreen()
            }
            setNegativeButton(R.string.common_cancel, null)
        }
        confirmDialogBuilder.showForFullscreen()
    }

    override fun onRequestDeclineCurrentLotting() {
        playerCore?.declineCurrentLotting()
    }

    /**
     * Replaces whatever is in the store container with a new store fragment, using slide
     * animations.
     */
    override fun onRequestOpenStore() {
        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(
            R.anim.dialog_slide_up, R.anim.dialog_slide_down
        )
        ft.replace(
            binding.storeFragmentView.id,
            InPlayerStoreFragment.newInstance()
        )
        ft.commit()
    }

    /**
     * Reloads candy before closing the store. The fragment is removed only if one is in the
     * container.
     */
    override fun playerStoreRequestClose() {
        playerCore?.reloadCandy(false)
        supportFragmentManager.findFragmentById(binding.storeFragmentView.id)?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.dialog_slide_up, R.anim.dialog_slide_down)
                .remove(fragment)
                .commit()
        }
    }
}
