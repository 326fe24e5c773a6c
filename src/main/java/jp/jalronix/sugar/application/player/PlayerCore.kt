/*
 * Abstract base for a player screen: it receives server commands over a Connection, routes each
 * one to view data stores or to the PlayerUI, and keeps heart counts and collaborator changes in
 * step. Subclasses supply the connection, session, setting, UI and coroutine scope. setupListeners
 * registers this object for connection, heart and setting events, and onPlayerWillClose saves the
 * setting and tears down the connection once. Each incoming command goes through a load-tester
 * skip, a timestamp check that drops repeated chat, thumbnail and reload commands, and a dispatch
 * by type. It then advances the last-seen timestamp. Collaborator changes are debounced for 200 ms
 * before onChangeCollaborator and a status reload run.
 */
package jp.jalronix.sugar.application.player

import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.Session
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.player.ChatCommand
import jp.jalronix.sugar.domain.player.Collaborator
import jp.jalronix.sugar.domain.player.CollaboratorCommand
import jp.jalronix.sugar.domain.player.CollaboratorLeaveCommand
import jp.jalronix.sugar.domain.player.CollaboratorListCommand
import jp.jalronix.sugar.domain.player.Command
import jp.jalronix.sugar.domain.player.Connection
import jp.jalronix.sugar.domain.player.ConnectionListener
import jp.jalronix.sugar.domain.player.DisconnectReason
import jp.jalronix.sugar.domain.player.HeartCommand
import jp.jalronix.sugar.domain.player.InformationCommand
import jp.jalronix.sugar.domain.player.LeaveCommand
import jp.jalronix.sugar.domain.player.NextRotationCommand
import jp.jalronix.sugar.domain.player.ParticipantCommand
import jp.jalronix.sugar.domain.player.ParticipantListCommand
import jp.jalronix.sugar.domain.player.PlayerSetting
import jp.jalronix.sugar.domain.player.PlayerSettingLocalRepository
import jp.jalronix.sugar.domain.player.ReLotteryCommand
import jp.jalronix.sugar.domain.player.ReloadPlayerCommand
import jp.jalronix.sugar.domain.player.ReloadPlayerIfCommand
import jp.jalronix.sugar.domain.player.RequireAdditionalEndpointCommand
import jp.jalronix.sugar.domain.player.SelectCommand
import jp.jalronix.sugar.domain.player.StartTimeCommand
import jp.jalronix.sugar.domain.player.ThumbnailCommand
import jp.jalronix.sugar.domain.player.VideoTransportProtocol
import jp.jalronix.sugar.domain.player.chat.ChatEntryFactory
import jp.jalronix.sugar.domain.player.chat.ChatListViewDataStore
import jp.jalronix.sugar.domain.player.chat.ChatMuteRepository
import jp.jalronix.sugar.domain.player.chat.ChatRepository
import jp.jalronix.sugar.domain.player.collaboration.CollaboratorListViewDataStore
import jp.jalronix.sugar.domain.player.connection.WebRtc
import jp.jalronix.sugar.domain.player.heart.HeartRepository
import jp.jalronix.sugar.domain.player.heart.HeartRepositoryListener
import jp.jalronix.sugar.domain.player.heart.HeartRepositoryStoreResult
import jp.jalronix.sugar.domain.player.heart.HeartViewDataStore
import jp.jalronix.sugar.domain.player.participant.ParticipantListViewDataStore
import jp.jalronix.sugar.domain.player.participant.ThumbnailDataStore
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.infrastructure.time.toEpochSecondsWithDefaultZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.joda.time.LocalDateTime

import timber.log.Timber

/**
 * Every dependency is copied into a field when the object is constructed, so later changes to the
 * dependencies object are not seen here.
 */
abstract class PlayerCore(
    dependencies: PlayerCoreDependencies
) : ConnectionListener,
    HeartRepositoryListener {

    abstract val connection: Connection
    abstract val session: Session
    abstract val setting: PlayerSetting
    abstract val myself: Profile?
    abstract val coroutineScope: CoroutineScope
    abstract val playerStatus: PlayerStatus
    abstract val reloading: Boolean
    abstract fun getPlayerUI(): PlayerUI?

    protected open fun setupListeners() {
        // Both listeners are assigned rather than added, so this object replaces whatever listener
        // was set before.
        connection.listener = this
        heartRepository.listener = this
        // Every setting update ends in reloadStatus, so the UI redraws its status from the new
        // setting.
        setting.addOnUpdateHandler(object : PlayerSetting.Listener {
            override fun onUpdate() {
                reloadStatus()
            }
        })
    }

    /**
     * The flag is set only after all steps finish, so if one of them throws, a later call runs the
     * whole teardown again.
     */
    private var cleanUpWasCalled = false
    protected open fun cleanUp() {
        if (cleanUpWasCalled) return
        // Disconnect is sent only while connecting, but release and the load tester stop run on
        // every first call.
        if (connection.connecting) {
            connection.disconnect(DisconnectReason.PlayerCoreCleanUp)
        }
        connection.release()
        loadTester?.stop()
        cleanUpWasCalled = true
    }

    open fun onPlayerDidAppear() {}
    open fun onPlayerWillClose() {
        // The setting is stored before cleanUp so that it is saved even if teardown fails.
        settingRepository.store(setting)
        cleanUp()
    }

    /**
     * Returns silently without an own profile or a chat repository. Only a non-null timestamp from
     * store leads to the local entry being appended. Own messages that come back as ChatCommand
     * are skipped in connection(), so this append is where the sender's own chat appears.
     */
    open suspend fun sendChat(body: String) {
        val user = myself ?: return
        val chatRepository = chatRepository ?: return
        val timestamp = chatRepository.store(body)
        if (timestamp != null) {
            coroutineScope.launch(
                Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("sendChat()")
            ) {
                chatListViewDataStore.append(chatEntryFactory.build(user, body, timestamp))
            }
        }
    }

    val thumbnailDataStore: ThumbnailDataStore = dependencies.thumbnailDataStore
    val participantListViewDataStore: ParticipantListViewDataStore =
        dependencies.participantListViewDataStore
    val collaboratorListViewDataStore: CollaboratorListViewDataStore =
        dependencies.collaboratorListViewDataStore
    val chatListViewDataStore: ChatListViewDataStore = dependencies.chatListViewDataStore
    val heartViewDataStore: HeartViewDataStore = dependencies.heartViewDataStore
    /**
     * Set by SelectCommand; anyone can read it, but only subclasses can write it.
     */
    var selecting: UserId? = null
        protected set
    /**
     * When null, sendChat does nothing.
     */
    private val chatRepository: ChatRepository? = dependencies.chatRepository
    protected val chatMuteRepository: ChatMuteRepository = dependencies.chatMuteRepository
    protected val heartRepository: HeartRepository = dependencies.heartRepository

    protected val settingRepository: PlayerSettingLocalRepository =
        dependencies.settingRepository

    protected val applicationState: ApplicationState = dependencies.applicationState
    /**
     * When set, it can drop incoming commands, merge into participant lists, and is stopped in
     * cleanUp.
     */
    open var loadTester: PlayerLoadTester? = null

    internal val chatEntryFactory: ChatEntryFactory = dependencies.chatEntryFactory
    abstract suspend fun onChangeCollaborator(
        old: List<Collaborator>,
        newValue: List<Collaborator>
    )

    /**
     * Non-null while a check is pending. Further collaborator commands in that window do not
     * schedule another check, so the first snapshot stays the baseline.
     */
    private var delayCollaborationCheckTimer: Job? = null

    /**
     * Example: commands arrive at 0 ms and 50 ms. The first captures list A and schedules a check;
     * the second is ignored. At 200 ms the current list is compared with A, so both changes are
     * reported in one onChangeCollaborator call, and nothing is reported if the list went back to
     * A.
     */
    private fun delayExecuteCollaborationUpdateCheck(oldValue: List<Collaborator>) {
        if (delayCollaborationCheckTimer != null) return

        delayCollaborationCheckTimer = coroutineScope.launch(
            Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("debouncedStore()")
        ) {
            try {
                delay(200)
                // Stops without comparing if the job was cancelled during the wait.
                if (!isActive) return@launch

                val newValue = collaboratorListViewDataStore.data
                // List inequality compares element by element, so a reorder counts as a change.
                if (oldValue != newValue) {
                    onChangeCollaborator(oldValue, newValue)
                    reloadStatus()
                }
            } finally {
                // Clearing in finally lets the next collaborator command schedule a new check even
                // after a failure or cancellation.
                delayCollaborationCheckTimer = null
            }
        }
    }

    /**
     * Newest command timestamp recorded so far; null until the first command passes
     * updateLastCommandTimestamp.
     */
    private var lastCommandTimestamp: LocalDateTime? = null
    /**
     * Compares the values from toEpochSecondsWithDefaultZone. A null mark counts as 0. Example:
     * mark 100, command 100 gives true (treated as processed); command 101 gives false.
     */
    private fun isMaybeProcessed(command: Command): Boolean {
        return (lastCommandTimestamp?.toEpochSecondsWithDefaultZone ?: 0) >= command.timestamp.toEpochSecondsWithDefaultZone
    }

    private fun updateLastCommandTimestamp(command: Command) {
        // The mark only moves forward; an older command never lowers it.
        if (isMaybeProcessed(command)) return

        lastCommandTimestamp = command.timestamp
    }

    override fun connection(connection: Connection, webRtc: WebRtc) {
        getPlayerUI()?.playerOnLoadWebRtc(webRtc)
    }

    override fun connection(connection: Connection, command: Command) {
        // A skipped command gets no handling at all and does not move the timestamp mark.
        val useLoadTesting = loadTester?.needSkip(command) ?: false
        if (useLoadTesting) return

        // Computed before dispatch because the mark is updated only at the end. Only chat,
        // thumbnail and the two reload commands act on it; every other type is applied even when
        // repeated.
        val maybeProcessed = isMaybeProcessed(command)

        when (command) {
            is ParticipantCommand -> {
                participantListViewDataStore.store(command.participant)
            }
            is ParticipantListCommand -> {
                // The load tester may merge its own entries into the list that is stored.
                val commandP = loadTester?.merge(command) ?: command
                participantListViewDataStore.replaceAll(commandP.list)
                thumbnailDataStore.clean(command.list.map { it.id })
            }
            is CollaboratorCommand -> {
                // The snapshot is taken before the store changes. If a check is already pending,
                // this snapshot is dropped and the earlier one is used.
                val oldValue = collaboratorListViewDataStore.data
                collaboratorListViewDataStore.store(command.collaborator)
                delayExecuteCollaborationUpdateCheck(oldValue)
            }
            is CollaboratorLeaveCommand -> {
                val oldValue = collaboratorListViewDataStore.data
                collaboratorListViewDataStore.delete(command.userId)
                delayExecuteCollaborationUpdateCheck(oldValue)
            }
            is CollaboratorListCommand -> {
                val oldValue = collaboratorListViewDataStore.data
                collaboratorListViewDataStore.replaceAll(command.list)
                delayExecuteCollaborationUpdateCheck(oldValue)
            }
            is RequireAdditionalEndpointCommand -> {
                Timber.d("${command.purpose}のWebRtcを用意します")
                connection.addAdditionalEndpoint(command.purpose)
            }
            is LeaveCommand -> {
                participantListViewDataStore.delete(command.userId)
            }
            is ChatCommand -> {
                // Returning here also skips the timestamp update.
                if (maybeProcessed) {
                    Timber.d("skip:$command")
                    return
                }
                coroutineScope.launch(
                    Dispatchers.Default + CoroutineUtil.onlyLoggingExceptionHandler("chatSend")
                ) {
                    // myself in coroutineScope
                    if (command.chat.user.id == myself?.id) {
                        return@launch
                    }
                    if (chatMuteRepository.get(command.chat.user.id) != null) {
                        return@launch
                    }
                    // The chat list view redraws from the store's listener, so the entry goes in on
                    // Main, as sendChat does.
                    withContext(Dispatchers.Main) { chatListViewDataStore.append(command.chat) }
                }
            }
            is HeartCommand -> {
                coroutineScope.launch(
                    Dispatchers.Default + CoroutineUtil.onlyLoggingExceptionHandler("sendHeart")
                ) {
                    // Only the server's sum is supplied; the upload count argument is null here,
                    // unlike in the heartRepository callback.
                    heartViewDataStore.update(null, command.sum)
                }
            }
            is ThumbnailCommand -> {
                if (maybeProcessed) {
                    Timber.d("skip:$command")
                    return
                }

                thumbnailDataStore.store(command.userId, command.data)
            }
            is SelectCommand -> {
                // Both the store and the selecting field are updated before the UI is told, so the
                // UI sees the new selection when it reads them.
                participantListViewDataStore.hold = command.userId
                selecting = command.userId
                getPlayerUI()?.playerDidSelect(command.userId)
            }
            is InformationCommand -> {
                getPlayerUI()?.playerOnReceiveInformation(command.body)
            }
            is NextRotationCommand -> {
                nextRotation = command.time
            }
            is StartTimeCommand -> {
                startDate = command.start
                endDate = command.end
            }
            is ReLotteryCommand -> {
                getPlayerUI()?.playerOnReceiveReLotteryCommand()
            }
            is ReloadPlayerCommand -> {
                if (maybeProcessed) {
                    Timber.d("skip:$command")
                    return
                }
                onReceivePlayerReload()
            }
            is ReloadPlayerIfCommand -> {
                if (maybeProcessed) {
                    Timber.d("skip:$command")
                    return
                }
                // Reloads only when the command targets this user; without an own profile it never
                // matches a non-null userId.
                if (command.userId == myself?.id) {
                    onReceivePlayerReload()
                }
            }
        }

        // Reached only by commands that did not return early.
        updateLastCommandTimestamp(command)
    }

    override fun connection(connection: Connection, proto: VideoTransportProtocol) {
        getPlayerUI()?.playerDidStartConnection(proto)
    }

    override fun connectionDidDisconnected(connection: Connection, reason: DisconnectReason) {
        getPlayerUI()?.playerDidDisconnect(reason)
    }

    override fun heartRepository(
        heartRepository: HeartRepository,
        onStore: HeartRepositoryStoreResult
    ) {
        // Adds the increment to the current upload count. Example: count 3, incrementCount 2 and
        // sum 40 call update(5, 40).
        heartViewDataStore.update(
            heartViewDataStore.heartViewUploadCount + onStore.incrementCount,
            onStore.sum
        )
    }

    // -- rotation関連
    private var nextRotation: LocalDateTime? = null
    private var startDate: LocalDateTime? = null
    private var endDate: LocalDateTime? = null

    /**
     * Called after setting updates, debounced collaborator changes and device permission changes.
     */
    open fun reloadStatus() {
        getPlayerUI()?.playerOnChangeStatus()
    }

    open fun onChangeDevicePermission() {
        reloadStatus()
    }

    private fun onReceivePlayerReload() {
        // The reload runs asynchronously in the scope. The UI gets the Deferred so it can await
        // the reload's completion.
        val deferredReload = coroutineScope.async { reloadConnection() }
        getPlayerUI()?.playerOnReceivePlayerReloadCommand(deferredReload)
    }

    abstract suspend fun reloadConnection()
}
