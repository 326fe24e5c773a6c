/*
 * Drives the participant (viewer) side of a live session player. It reacts to commands and errors
 * from a ParticipantConnection, decides whether this viewer joins over WebRTC through lottery wins
 * or collaborator invites, and rebuilds the connection mode and capture settings through
 * reloadStatus(). It also derives the status shown by the UI, handles candy wagers, hearts and
 * thumbnail uploads, and reconnects when collaborator membership changes. Most handlers end in
 * reloadStatus(), which is the single path that pushes connection.mode and connectionSetting. Only
 * one live instance is kept: the init block closes any earlier tracked instance before registering
 * itself.
 */
package jp.jalronix.sugar.application.player

import android.net.Uri

import com.karumi.weak.WeakReferenceDelegate

import java.lang.ref.WeakReference

import jp.jalronix.sugar.application.purchase.CandyWagerApplication
import jp.jalronix.sugar.domain.OtherSession
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.RegisteredOtherSession
import jp.jalronix.sugar.domain.player.AllowRTCCommand
import jp.jalronix.sugar.domain.player.AllowWebSocketCommand
import jp.jalronix.sugar.domain.player.AllowWebSocketListCommand
import jp.jalronix.sugar.domain.player.Collaborator
import jp.jalronix.sugar.domain.player.CollaboratorCommand
import jp.jalronix.sugar.domain.player.CollaboratorLeaveCommand
import jp.jalronix.sugar.domain.player.CollaboratorListCommand
import jp.jalronix.sugar.domain.player.Command
import jp.jalronix.sugar.domain.player.Connection
import jp.jalronix.sugar.domain.player.ConnectionMode
import jp.jalronix.sugar.domain.player.DisconnectRTCCommand
import jp.jalronix.sugar.domain.player.DisconnectReason
import jp.jalronix.sugar.domain.player.MuteReason
import jp.jalronix.sugar.domain.player.ParticipantCommand
import jp.jalronix.sugar.domain.player.ParticipantConnection
import jp.jalronix.sugar.domain.player.ParticipantConnectionSetting
import jp.jalronix.sugar.domain.player.ParticipantConnectionSettingFactory
import jp.jalronix.sugar.domain.player.ParticipantListCommand
import jp.jalronix.sugar.domain.player.ParticipantPlayerMode
import jp.jalronix.sugar.domain.player.ParticipantPlayerSetting
import jp.jalronix.sugar.domain.player.ReLotteryCommand
import jp.jalronix.sugar.domain.player.ReloadWageredStatusCommand
import jp.jalronix.sugar.domain.player.SelectCommand
import jp.jalronix.sugar.domain.player.TierCommand
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose
import jp.jalronix.sugar.domain.player.connection.ThumbnailCaptureSetting
import jp.jalronix.sugar.domain.player.connection.VideoModeFactory
import jp.jalronix.sugar.domain.player.connection.WebRtcThumbnailCaptureInterval
import jp.jalronix.sugar.domain.player.participant.Thumbnail
import jp.jalronix.sugar.domain.player.participant.ThumbnailRepository
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.infrastructure.net.SugarWebSocketDetectOtherDeviceException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The participant player core: a PlayerCore bound to one OtherSession and ParticipantConnection,
 * with the UI held weakly and the rest of its collaborators taken from dependencies.
 */
@Suppress("LongParameterList")
class ParticipantPlayerCore(
    override val session: OtherSession,
    override val connection: ParticipantConnection,
    override val setting: ParticipantPlayerSetting,
    override val coroutineScope: CoroutineScope,
    private val startFromTelecomFramework: Boolean,
    dependencies: ParticipantPlayerCoreDependencies,
) : PlayerCore(dependencies) {
    /**
     * Whether the UI wants a camera preview; each assignment recomputes
     * connection.forceStartCapture straight away, so the flag and the connection never disagree.
     */
    var requireCameraPreview: Boolean = false
        set(value) {
            field = value
            enableForceStartCaptureIfNeed()
        }

    /**
     * Held weakly, so the core does not keep the UI alive. Once it is gone, getPlayerUI() is null
     * and lottery wins are refused.
     */
    var participantPlayerUI: ParticipantPlayerUI? by WeakReferenceDelegate()

    override fun getPlayerUI(): PlayerUI? = participantPlayerUI

    /**
     * Assigning a tester also starts it against this core; assigning null only clears it.
     */
    override var loadTester: PlayerLoadTester?
        get() = super.loadTester
        set(value) {
            super.loadTester = value
            value?.start(this)
        }

    /**
     * True only while reloadConnection() runs; it stops a second reload from overlapping the
     * first.
     */
    override var reloading: Boolean = false
        private set

    /**
     * Null for sessions that are not registered, which makes myself null and turns off lottery
     * entry, collaboration and the talk, lane and collaborator checks.
     */
    private val registeredOtherSession: RegisteredOtherSession?
        get() = (session as? RegisteredOtherSession)

    override val myself: Profile? get() = registeredOtherSession?.token?.profile

    val owner: Profile get() = session.owner

    /**
     * A first-round lottery win is taken only if the mode allows WebRTC, the app is in the
     * foreground, the connection is not already on WebRTC, the user has not declined this round
     * and a UI is still alive.
     */
    private val shouldAcceptLotWin: Boolean
        get() = !playerStatus.mode.noWebRtc &&
            applicationState.isForeground &&
            !connection.useWebRTC &&
            !declineCurrentLotting &&
            getPlayerUI() != null

    /**
     * Invites need a known profile, a mode other than WatchOnly and an app that is not in the
     * background.
     */
    private val shouldAcceptCollaboratorInvite: Boolean
        get() =
            myself != null &&
                playerStatus.mode != ParticipantPlayerMode.WatchOnly &&
                (!applicationState.isBackground)

    /**
     * A limit of 0 always passes. Otherwise the wagered count must be strictly greater than the
     * limit, so 10 wagered against a limit of 10 fails. With no data source, any nonzero limit
     * fails.
     */
    private fun checkPassingRequiredAmountOfWageredCandy(require: Int): Boolean {
        if (require == 0) return true
        wageredCandyDataSource?.let {
            val current = it.wageredCandyCount
            Timber.i("現在のつぎ込みCandy数:$current, 必要数:$require")
            return current > require
        }
        return false
    }

    /**
     * Error path from the connection. Detecting the same account on another device downgrades the
     * preferred mode before the UI is told, so later status reads already see WatchOnly.
     */
    override fun connection(
        connection: Connection,
        error: Throwable,
    ) {
        if (error is SugarWebSocketDetectOtherDeviceException) {
            // 他のデバイスでの接続を検知した場合はwatch onlyにしておく
            setting.preferMode = ParticipantPlayerMode.WatchOnly
        }
        getPlayerUI()?.playerOnError(error)
    }

    /**
     * Central command router. Some commands only flip connection.useWebRTC, some go to the base
     * class first, and the ones that change lane or collaborator state end in reloadStatus() so
     * the connection settings follow.
     */
    override fun connection(
        connection: Connection,
        command: Command,
    ) {
        if (connection !is ParticipantConnection) {
            Timber.w("invalid connection object")
            return
        }

        // A running load tester can swallow any command before it reaches the handlers.
        if (loadTester?.needSkip(command) == true) {
            return
        }

        when (command) {
            // 接続
            is DisconnectRTCCommand -> {
                connection.useWebRTC = false
            }
            is AllowWebSocketCommand -> {
                if (connection.useWebRTC) return // 既にRTCモードの場合は一次目選考の指示はスルー
                if (!shouldAcceptLotWin) return // 当選を受け付けられない場合は一次目選考の指示はスルー
                val myRand = registeredOtherSession?.token?.rand ?: return
                if (!command.range.inRange(myRand)) {
                    // 対象外のレンジ
                    return
                }
                val isPass = checkPassingRequiredAmountOfWageredCandy(command.wageredCandyLowerLimit)
                if (!isPass) return

                Timber.i("一次選考に当選しました、WebSocket接続を開始します。 myRand:$myRand, range:${command.range}")
                connection.useWebRTC = true
            }
            is AllowWebSocketListCommand -> {
                if (!shouldAcceptLotWin) return // 当選を受け付けられない場合は一次目選考の指示はスルー
                val id = myself?.id ?: return
                if (command.winners.contains(id)) {
                    Timber.i("一次選考に当選済みです、WebSocket接続を開始します。 ")
                    connection.useWebRTC = true
                }
            }
            is AllowRTCCommand -> {
                Timber.i("二次選考に当選しました、WebRTC接続を開始します。")
                connection.startWebRtcHandShake()
                getPlayerUI()?.playerOnChangeStatus()
            }
            is ReLotteryCommand -> {
                // A new lottery round lifts a previous decline, so shouldAcceptLotWin can pass
                // again.
                declineCurrentLotting = false
                super.connection(connection, command)
            }

            is ParticipantCommand, is ParticipantListCommand, is SelectCommand -> {
                // The lot status is read before and after the base update, so the UI hears about a
                // status change only when the value actually differs.
                val previousLotStatus = lotStatus
                super.connection(connection, command)
                if (lotStatus != previousLotStatus) {
                    getPlayerUI()?.playerOnChangeStatus()
                }
                reloadStatus()
            }
            is ReloadWageredStatusCommand -> {
                reloadCandy(true)
            }
            is TierCommand -> {
                tierThresholdDataStore?.threshold = command.thresholds
            }
            is CollaboratorCommand -> {
                super.connection(connection, command)

                // コラボ参加判定
                if (shouldAcceptCollaboratorInvite) {
                    if (command.collaborator.id == myself?.id) {
                        Timber.i("コラボに参加します")
                        connection.useWebRTC = true
                    }
                }
                reloadStatus()
            }
            is CollaboratorListCommand -> {
                super.connection(connection, command)

                // コラボ参加判定
                val id = myself?.id
                if (id != null && shouldAcceptCollaboratorInvite) {
                    if (command.list.map { it.id }.contains(id)) {
                        Timber.i("コラボに参加します")
                        connection.useWebRTC = true
                    }
                }
                reloadStatus()
            }
            is CollaboratorLeaveCommand -> {
                super.connection(connection, command)

                // コラボ離脱判定
                if (command.userId == myself?.id) {
                    Timber.i("コラボから離脱します")
                    connection.useWebRTC = false
                }
                reloadStatus()
            }
            else -> {
                super.connection(connection, command)
            }
        }
    }

    /**
     * Handle of the upload in flight. While it is non-null, new thumbnails are dropped rather than
     * queued, so at most one store runs at a time.
     */
    private var thumbnailUploading: Job? = null
    private val thumbnailUploadingMutex = Any()

    override fun connection(
        connection: Connection,
        thumb: Thumbnail,
    ) {
        // Checking and assigning the job under one lock keeps two thumbnails arriving together
        // from both starting uploads.
        synchronized(thumbnailUploadingMutex) {
            if (thumbnailUploading != null) return

            val repository = thumbnailRepository ?: return
            thumbnailUploading =
                coroutineScope.launch(Dispatchers.IO) {
                    try {
                        repository.store(thumb)
                    } finally {
                        // The handle is cleared in finally, so a failed or cancelled store does
                        // not block later thumbnails. It takes the same lock as the check above.
                        synchronized(thumbnailUploadingMutex) {
                            thumbnailUploading = null
                        }
                    }
                }
        }
    }

    override fun connectionDidEnterClosing(connection: Connection) {
        participantPlayerUI?.playerDidEnterClosing()
    }

    private val thumbnailRepository: ThumbnailRepository? = dependencies.thumbnailRepository
    private val devicePermissionSource = dependencies.devicePermissionSource

    private val participantConnectionSettingFactory: ParticipantConnectionSettingFactory =
        dependencies.participantConnectionSettingFactory
    private val remoteConfigVideoModeFactory = dependencies.remoteConfigVideoModeFactory

    private val candyWagerApplication: CandyWagerApplication? = dependencies.candyWagerApplication
    /**
     * The wager application also serves as the wagered-count source, so both are null together.
     */
    val wageredCandyDataSource: WageredCandyDataSource? = candyWagerApplication
    val tierThresholdDataStore: TierThresholdDataStore? = dependencies.tierThresholdDataStore

    /**
     * The local press count updates at once for the UI, while the store call is debounced inside
     * heartRepository using this core's scope.
     */
    fun sendHeart() {
        heartViewDataStore.heartViewPushButtonCount += 1
        heartRepository.debouncedStore(1, coroutineScope)
    }

    fun incrementWageredCandy(amount: Int) {
        candyWagerApplication?.bufferedWager(amount)
    }

    override fun onPlayerDidAppear() {
        super.onPlayerDidAppear()

        reloadCandy(force = false)
    }

    /**
     * Does nothing without a wager application. The reload runs on IO and any exception is only
     * logged. force picks forceReload() over reload(), as ReloadWageredStatusCommand requires.
     */
    fun reloadCandy(force: Boolean) {
        candyWagerApplication ?: return

        coroutineScope.launch(
            Dispatchers.IO + CoroutineUtil.onlyLoggingExceptionHandler("reloadCandy"),
        ) {
            if (force) {
                candyWagerApplication.forceReload()
            } else {
                candyWagerApplication.reload()
            }
        }
    }

    /**
     * True only when a held user exists and equals our id. A null hold or an unknown profile both
     * give false.
     */
    private fun isTalkTarget(): Boolean {
        return participantListViewDataStore.hold?.let {
            val id = myself?.id ?: return false
            it == id
        } ?: false
    }

    private fun isLaneTarget(): Boolean {
        return myself?.id?.let {
            participantListViewDataStore.data.map { it.id }.contains(it)
        } ?: false
    }

    private fun isCollaborateTarget(): Boolean {
        return myself?.id?.let {
            collaboratorListViewDataStore.data.map { it.id }.contains(it)
        } ?: false
    }

    /**
     * Checked in order, so TALKING wins over CHANCE. For example, in AllJoin with WebRTC on, a
     * held id of 7 and our id 7 gives TALKING; held id 3 with 7 in the lane gives CHANCE; WebRTC
     * off gives WAIT.
     */
    private val lotStatus: LotStatus
        get() {
            val holdId = participantListViewDataStore.hold
            val myId = myself?.id ?: return LotStatus.NOT_PARTICIPATE

            return when {
                // AllJoin以外は抽選対象外
                connection.mode != ConnectionMode.AllJoin -> LotStatus.NOT_PARTICIPATE
                // ホールドされている場合は自身が配信対象か否かを判断
                connection.useWebRTC && holdId == myId -> LotStatus.TALKING
                // WebRTC接続中でレーンに含まれている場合
                connection.useWebRTC &&
                    participantListViewDataStore.data.map { it.id }.contains(myId) -> LotStatus.CHANCE
                else -> LotStatus.WAIT
            }
        }

    override val playerStatus: ParticipantPlayerStatus
        get() {
            // It is the landing page whenever there is no Selecting endpoint: without one the
            // server offers no collaboration layout.
            val isLandingPage = !connection.additionalEndpoints.containsKey(EndpointPurpose.Selecting)
            // Both sides are Pairs, so this holds only when the player started from the telecom
            // framework and the ringing has not been accepted yet. The status is then forced to
            // WatchOnly, muted for ringing and outside the lottery.
            return if (startFromTelecomFramework to onAcceptTelecomRingingWasCalled == true to false) {
                ParticipantPlayerStatus(
                    myself = myself,
                    owner = owner,
                    selecting = selecting,
                    useBackCamera = setting.useBackCamera,
                    devicePermission = devicePermissionSource.permission,
                    preferMode = ParticipantPlayerMode.WatchOnly, // 着信中は一旦WatchOnly扱い
                    hlsQuality = setting.hlsQuality,
                    hlsMute = MuteReason.Ringing,
                    lotStatus = LotStatus.NOT_PARTICIPATE,
                    originalWageredSessionFlag = session.wageredSession,
                    collaborators = collaboratorListViewDataStore.data,
                    serverNotSupportCollaborationMode = isLandingPage,
                )
            } else {
                // Normal case: mode and mute come from the player setting and the lot status is
                // computed live.
                ParticipantPlayerStatus(
                    myself = myself,
                    owner = owner,
                    selecting = selecting,
                    playerSetting = setting,
                    devicePermission = devicePermissionSource.permission,
                    hlsMute = null,
                    lotStatus = lotStatus,
                    originalWageredSessionFlag = session.wageredSession,
                    collaborators = collaboratorListViewDataStore.data,
                    serverNotSupportCollaborationMode = isLandingPage,
                )
            }
        }

    /**
     * Closing is sticky and checked first, so no later change reopens a closing connection. A
     * telecom start waits for acceptance before the mode falls through to NotParticipate or
     * AllJoin.
     */
    private fun decideConnectionMode(): ConnectionMode {
        return when {
            // 接続が閉じる場合
            connection.mode == ConnectionMode.Closing -> ConnectionMode.Closing
            // TelecomFrameworkからの起動かつまだスタート状態にしていない場合
            startFromTelecomFramework && !onAcceptTelecomRingingWasCalled -> ConnectionMode.TelecomFramework
            // WebRTCを使わないモードの場合
            playerStatus.mode.noWebRtc -> ConnectionMode.NotParticipate
            // その他の場合
            else -> ConnectionMode.AllJoin
        }
    }

    /**
     * The connection update runs in a launched coroutine, so it may finish after
     * super.reloadStatus() returns. Callers should not read connection.mode right after this call.
     */
    override fun reloadStatus() {
        coroutineScope.launch {
            connection.mode = decideConnectionMode()
            connection.connectionSetting = buildParticipantConnectionSetting()
            enableForceStartCaptureIfNeed()
        }
        super.reloadStatus()
    }

    /**
     * Builds the full setting from the current status. The collaboration flag selects the video
     * mode and drops the caption, and the WebRTC and role checks choose how often thumbnails are
     * captured.
     */
    private suspend fun buildParticipantConnectionSetting(): ParticipantConnectionSetting {
        // コラボの場合は別のvideoModeを利用する
        val videoMode =
            kotlinx.coroutines.coroutineScope {
                if (playerStatus.collaborating) {
                    remoteConfigVideoModeFactory.provide(VideoModeFactory.Target.COLLABORATOR)
                } else {
                    remoteConfigVideoModeFactory.provide(VideoModeFactory.Target.PARTICIPANT)
                }
            }
        // コラボの際は自分の名前を使わない
        val ownerName = if (playerStatus.collaborating) null else myself?.name
        // Order matters. Without WebRTC, or while collaborating, capture is suspended. The held
        // talker gets REDUCE, a lane member gets NORMAL and anyone else is suspended, so a
        // collaborator who is also held still gets SUSPEND.
        val thumbnailCaptureSetting =
            when {
                // WebRTCモードではない場合
                !connection.useWebRTC -> {
                    ThumbnailCaptureSetting(
                        captureInterval = WebRtcThumbnailCaptureInterval.SUSPEND,
                    )
                }
                // コラボ参加中の場合
                isCollaborateTarget() -> {
                    ThumbnailCaptureSetting(
                        captureInterval = WebRtcThumbnailCaptureInterval.SUSPEND,
                    )
                }
                // 発言対象(ホールドユーザー)の場合
                isTalkTarget() -> {
                    ThumbnailCaptureSetting(
                        captureInterval = WebRtcThumbnailCaptureInterval.REDUCE,
                    )
                }
                // コラボ非参加かつ順番待ち中の場合
                isLaneTarget() -> {
                    ThumbnailCaptureSetting(
                        captureInterval = WebRtcThumbnailCaptureInterval.NORMAL,
                    )
                }
                // それ以外の場合
                else -> {
                    ThumbnailCaptureSetting(
                        captureInterval = WebRtcThumbnailCaptureInterval.SUSPEND,
                    )
                }
            }
        return participantConnectionSettingFactory.build(
            videoMode = videoMode,
            thumbnailCaptureSetting = thumbnailCaptureSetting,
            useBackCamera = playerStatus.useBackCamera,
            enableCamera = playerStatus.enableCamera,
            enableMic = playerStatus.enableMic,
            cameraOffImageUrl = myself?.icon?.let { Uri.parse(it) },
            caption = ownerName,
            hlsQuality = playerStatus.hlsQuality,
            hlsMute = playerStatus.hlsMute,
        )
    }

    /**
     * Stays false until the user answers the telecom ringing. Both playerStatus and
     * decideConnectionMode read it.
     */
    private var onAcceptTelecomRingingWasCalled: Boolean = false

    // TelecomFramework経由で起動した場合に着信に応答した際に呼ぶ
    fun onAcceptTelecomRinging() {
        onAcceptTelecomRingingWasCalled = true
        reloadStatus()
    }

    /**
     * Set by the user and cleared only by ReLotteryCommand. While true, lottery wins are refused.
     */
    private var declineCurrentLotting: Boolean = false

    /**
     * Dropping useWebRTC before reloadStatus() means the rebuilt setting already sees the viewer
     * as out of WebRTC.
     */
    fun declineCurrentLotting() {
        declineCurrentLotting = true

        // 現在のWebRTCセッションから離脱
        connection.useWebRTC = false

        reloadStatus()
    }

    /**
     * Despite the names, isCameraOn and isMicOn mean "wanted but not authorised". Capture is
     * forced only when the mode uses some device, no wanted device lacks permission, and a preview
     * is required. For example, a camera-only mode with the camera authorised and
     * requireCameraPreview set gives true.
     */
    private fun enableForceStartCaptureIfNeed() {
        val mode = playerStatus.mode
        val permission = devicePermissionSource.permission
        val isCameraOn = mode.enableCamera && !permission.isCameraAuthorized
        val isMicOn = mode.enableMic && !permission.isMicAuthorized
        val needUseDevices = mode.enableMic || mode.enableCamera
        connection.forceStartCapture =
            !isCameraOn && !isMicOn && needUseDevices && requireCameraPreview
    }

    /**
     * Disconnects, waits, rebuilds the setting and connects again. The setting is rebuilt after
     * the wait, so it reflects the latest status. The finally block resets reloading even if
     * connect throws or the coroutine is cancelled.
     */
    override suspend fun reloadConnection() {
        // リロード中はエラーにするのではなく何もしない
        if (reloading) {
            Timber.w("すでにリロード中です")
            return
        }

        reloading = true
        try {
            connection.disconnect(DisconnectReason.Reload)
            // 1秒待ってから再接続
            delay(1000)
            connection.connectionSetting = buildParticipantConnectionSetting()
            connection.connect()
        } finally {
            reloading = false
        }
    }

    /**
     * Reconnects only when our own membership flips, meaning we joined or left the collaboration.
     * Other people joining or leaving does nothing here.
     */
    override suspend fun onChangeCollaborator(
        old: List<Collaborator>,
        newValue: List<Collaborator>,
    ) {
        myself ?: return // myselfが取れない場合は早めにreturn

        // 前後を比較して自分の存在有無が変わっていた場合にコラボの開始・終了と判断しreloadConnectionを呼ぶ
        val isOldContainMyself = old.find { it.id == myself?.id } != null
        val isNewContainMyself = newValue.find { it.id == myself?.id } != null
        if (isOldContainMyself != isNewContainMyself) {
            reloadConnection()
        }
    }

    /**
     * Listeners are set up before the first reloadStatus(), so early events are not lost. Earlier
     * instances are closed before this one is tracked, so killInstanceIfExist never closes the new
     * core.
     */
    init {
        setupListeners()
        reloadStatus()
        reloadCandy(false)

        dependencies.crossServiceAnalytics
            .setUserProfile("participantPlayerMode", setting.preferMode.analyticsName)
        // 既存のインスタンスを事前に破棄する
        killInstanceIfExist()
        InstanceTracking.add(this)
    }

    companion object {
        /**
         * Closes every core still reachable, then forgets all of them, including entries whose
         * referent was already collected.
         */
        fun killInstanceIfExist() {
            InstanceTracking.list().forEach { it.onPlayerWillClose() }
            InstanceTracking.clear()
        }

        object InstanceTracking {
            /**
             * Weak references, so tracking alone never keeps a closed core from being collected.
             */
            private var list = mutableListOf<WeakReference<ParticipantPlayerCore>>()

            /**
             * Returns only the cores still alive. Cleared references stay in the list until
             * clear().
             */
            fun list() = list.mapNotNull { it.get() }

            fun add(core: ParticipantPlayerCore) {
                // Adding the same core twice is ignored.
                if (list().contains(core)) return
                list.add(WeakReference(core))
            }

            fun clear() {
                list.clear()
            }
        }
    }
}
