/*
 * Drives one participant's connection to a session by recomputing, after each relevant state
 * change, which transports should run, then starting or stopping each one to match. The setters
 * for mode, useWebRTC and forceStartCapture, and the connecting flag, all lead to
 * manageConnections. That method reads the RequireSetup flags and then manages, in order, WebRTC
 * (a main endpoint plus optional extra endpoints), the command WebSocket, HLS, three event streams
 * and local capture. Commands from the socket or the event streams pass through handleMessage,
 * which routes SDP answers and ICE candidates to the matching WebRtc, answers pings and enters
 * Closing mode on a disconnect command. Two timers, one falling back from WebRTC to HLS and one
 * ending a Closing session, complete the lifecycle.
 */
package jp.jalronix.sugar.adapter.player.connection

import android.content.Context
import android.net.Uri
import com.squareup.moshi.Moshi
import java.util.Locale
import jp.jalronix.sugar.domain.OtherSession
import jp.jalronix.sugar.domain.RegisteredOtherSession
import jp.jalronix.sugar.domain.player.Command
import jp.jalronix.sugar.domain.player.ConnectionListener
import jp.jalronix.sugar.domain.player.ConnectionMode
import jp.jalronix.sugar.domain.player.DisconnectCommand
import jp.jalronix.sugar.domain.player.DisconnectReason
import jp.jalronix.sugar.domain.player.HttpLiveStreaming
import jp.jalronix.sugar.domain.player.HttpLiveStreamingListener
import jp.jalronix.sugar.domain.player.MuteReason
import jp.jalronix.sugar.domain.player.ParticipantConnection
import jp.jalronix.sugar.domain.player.ParticipantConnectionSetting
import jp.jalronix.sugar.domain.player.PingCommand
import jp.jalronix.sugar.domain.player.VideoTransportProtocol
import jp.jalronix.sugar.domain.player.connection.AdditionalEndpointState
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose
import jp.jalronix.sugar.domain.player.connection.ICEConfiguration
import jp.jalronix.sugar.domain.player.connection.ThumbnailCaptureSetting
import jp.jalronix.sugar.domain.player.connection.VideoMode
import jp.jalronix.sugar.domain.player.connection.WebRtc
import jp.jalronix.sugar.domain.player.connection.WebRtcErrorSource
import jp.jalronix.sugar.domain.player.connection.WebRtcListener
import jp.jalronix.sugar.domain.player.connection.WebRtcSetting
import jp.jalronix.sugar.domain.player.connection.WebRtcThumbnailCaptureInterval
import jp.jalronix.sugar.domain.player.participant.Thumbnail
import jp.jalronix.sugar.domain.purchase.candy.WageredCandyRepository
import jp.jalronix.sugar.domain.speed.SpeedCheckerLatestResult
import jp.jalronix.sugar.domain.speed.SpeedCheckerResultRepository
import jp.jalronix.sugar.infrastructure.CoroutineUtil
import jp.jalronix.sugar.infrastructure.front.FrontServerError
import jp.jalronix.sugar.infrastructure.front.FrontServerErrorCategory
import jp.jalronix.sugar.infrastructure.net.ActiveNetwork
import jp.jalronix.sugar.infrastructure.net.SugarEventSource
import jp.jalronix.sugar.infrastructure.net.SugarEventSourceImpl
import jp.jalronix.sugar.infrastructure.net.SugarEventSourceListener
import jp.jalronix.sugar.infrastructure.net.SugarWebSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import timber.log.Timber

/**
 * webRtcBuilder can be replaced to supply each endpoint's WebRtc; the default one ignores its
 * VideoMode argument.
 */
class ParticipantConnectionImpl(
    private val peerConnectionFactoryProvider: PeerConnectionFactoryProvider,
    val applicationContext: Context,
    val session: OtherSession,
    initialMode: ConnectionMode,
    override val hls: HttpLiveStreaming,
    private val activeNetwork: ActiveNetwork,
    private val moshi: Moshi,
    private val coroutineScope: CoroutineScope,
    private val webRtcBuilder: (EndpointPurpose, WebRtcSetting, VideoMode, ICEConfiguration) -> WebRtc = defaultWebRtcBuilder(
        peerConnectionFactoryProvider,
        applicationContext,
        coroutineScope,
    ),
    private val wageredCandyRepository: WageredCandyRepository?,
    private val speedCheckerResultRepository: SpeedCheckerResultRepository,
    private val videoMode: VideoMode,
    private val iceConfiguration: ICEConfiguration
) : ParticipantConnection, HttpLiveStreamingListener, SugarEventSourceListener, WebRtcListener, SugarWebSocket.Listener {

    // region ParticipantConnection interface
    override var webRtc: WebRtc? = null
        private set

    override val connecting: Boolean
        get() = _connecting

    /**
     * WebRtc only while WebRTC is wanted and its signaling reports connected; during the handshake
     * and after a give-up the protocol is HLS.
     */
    override val videoTransportProtocol: VideoTransportProtocol
        get() =
            if (useWebRTC && webRtcConnected) VideoTransportProtocol.WebRtc
            else VideoTransportProtocol.HttpLiveStreaming

    override val webRtcConnected: Boolean
        get() = webRtc?.signaling?.connected ?: false

    override var isMuted: MuteReason?
        get() {
            // Reads only the WebRTC device, so it is null whenever no WebRtc exists, even if HLS
            // was muted through the setter.
            return webRtc?.device?.isMuted
        }
        set(value) {
            webRtc?.device?.isMuted = value
            hls.isMuted = value
        }

    override var connectionSetting: ParticipantConnectionSetting =
        ParticipantConnectionSettingImpl(
            videoMode,
            ThumbnailCaptureSetting(
                WebRtcThumbnailCaptureInterval.SUSPEND
            )
        )
        set(value) {
            // Passed on to the main WebRtc and to HLS only; additional endpoints keep the setting
            // they were built with.
            field = value
            webRtc?.webRtcSetting = value
            hls.quality = value.hlsQuality
            hls.isMuted = value.hlsMute
        }

    override var mode: ConnectionMode = initialMode
        set(value) {
            // An equal value does nothing; a real change turns WebRTC off and re-runs connect()
            // through onChangeMode.
            if (field == value) return
            field = value
            onChangeMode()
        }

    /**
     * It stays true only in AllJoin mode with a RegisteredOtherSession; onChangeUseWebRtc sets
     * every other attempt back to false.
     */
    override var useWebRTC: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            onChangeUseWebRtc()
        }

    override var forceStartCapture: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            onChangeForceStartCapture()
        }

    override var listener: ConnectionListener? = null
    // endregion

    // region additional endpoint
    private val _additionalEndpoints: MutableMap<EndpointPurpose, AdditionalEndpointState> = mutableMapOf()

    /**
     * Returns a copy, so callers cannot change the map and later changes do not show up in it.
     */
    override val additionalEndpoints: Map<EndpointPurpose, AdditionalEndpointState>
        get() = _additionalEndpoints.toMap()

    override fun addAdditionalEndpoint(purpose: EndpointPurpose) {
        synchronized(_additionalEndpoints) {
            // Purposes already present and the main endpoint's purpose are ignored, so each
            // additional purpose gets at most one WebRtc.
            when (additionalEndpoints.containsKey(purpose) || purpose == mainEndpointPurpose) {
                true -> {}
                else -> {
                    // The entry stays Uninitialized until manageWebRtc builds it, which happens
                    // only while connecting with WebRTC required.
                    _additionalEndpoints[purpose] = AdditionalEndpointState.Uninitialized
                    manageConnections()
                }
            }
        }
    }

    private fun clearAdditionalEndpoints() {
        synchronized(_additionalEndpoints) {
            // Hangs up whatever WebRtc each state yields from get() before dropping all entries,
            // so a later addAdditionalEndpoint starts again from Uninitialized.
            _additionalEndpoints.map { it.value }.forEach { it.get()?.hangUp() }
            _additionalEndpoints.clear()
        }
    }
    // endregion

    // region internal state
    private var sessionSse: SugarEventSource? = null
    private var thumbnailSse: SugarEventSource? = null
    private var communicationSse: SugarEventSource? = null
    private var webRtcGiveUpTimer: Job? = null
    private var closingModeShutdownTimer: Job? = null
    /**
     * Read when the shutdown timer starts, so a change affects only timers started afterwards.
     */
    var closingTimerDurationMillSec: Long = DEFAULT_CLOSING_TIMER_DURATION_MILLSEC
    private var giveUpWebRtcDurationMillSec: Long = DEFAULT_GIVE_UP_WEBRTC_DURATION_MILLSEC

    /**
     * The last protocol given to the listener, so the protocol callback fires only on a change;
     * starting at null makes the first pass always notify.
     */
    private var lastNotifiedProtocol: VideoTransportProtocol? = null

    private var _connecting: Boolean = false
        set(value) {
            field = value
            manageConnections()
        }

    /**
     * Flags in constructor order are webRtc, hls, webSocket, sessionSse, thumbnailSse,
     * communicationSse, webRtcCapture. Example: connecting in TelecomFramework mode, with
     * useWebRTC and forceStartCapture false, gives (false, true, false, false, false, false,
     * false), so only HLS runs.
     */
    private val requireSetup: RequireSetup
        get() = when (val connecting = _connecting) {
            false -> RequireSetup(
                false, false, false, false,
                false, false, false
            )
            else -> when (useWebRTC && mode == ConnectionMode.AllJoin) {
                // HLS runs only until the main WebRtc's signaling connects; after that WebRtc
                // carries video alone.
                true -> RequireSetup(
                    connecting,
                    !(webRtc?.signaling?.connected ?: false),
                    true,
                    true,
                    true,
                    true,
                    true
                )
                else -> when (mode) {
                    // Closing keeps HLS and the communication stream but drops the socket and the
                    // session and thumbnail streams.
                    ConnectionMode.Closing -> {
                        RequireSetup(
                            forceStartCapture, connecting, false, false,
                            false, true, forceStartCapture
                        )
                    }
                    else -> {
                        // In TelecomFramework mode none of the three event streams is opened.
                        val isAvailableCommunicationCommand =
                            mode != ConnectionMode.TelecomFramework
                        RequireSetup(
                            forceStartCapture,
                            connecting,
                            false,
                            isAvailableCommunicationCommand,
                            isAvailableCommunicationCommand,
                            isAvailableCommunicationCommand,
                            forceStartCapture
                        )
                    }
                }
            }
        }

    init {
        // Registering here makes hlsOnStartPlay re-run manageConnections each time HLS starts
        // playing.
        hls.listener = this
    }

    /**
     * Read once on first use, so later speed checks do not change what webSocketDidConnect
     * reports.
     */
    private val latestSpeedCheckResult: SpeedCheckerLatestResult? by lazy {
        speedCheckerResultRepository.latestResult()
    }

    // endregion

    // region internal manageConnections

    private fun manageConnections() {
        // WebRtc is managed first so that the capture and notification steps below see the current
        // webRtc; an exception in any step is logged and skips the remaining steps of this pass.
        try {
            manageWebRtc()
            manageWebSocket()
            manageHls()
            manageSessionSse()
            manageThumbnailSse()
            manageCommunicationSse()
            startOrStopWebRtcCapture()
            notifyStartVideoTransport()
        } catch (e: Exception) {
            Timber.e(e, "manageConnections()")
        }
    }

    private fun notifyStartVideoTransport() {
        val currentProtocol = videoTransportProtocol
        if (lastNotifiedProtocol == currentProtocol) return

        listener?.connection(this, currentProtocol)
        lastNotifiedProtocol = currentProtocol
    }

    // endregion

    // region internal manageWebRtc

    private fun manageWebRtc() = when (requireSetup.webRtc) {
        true -> {
            // MainEndpoint
            val main = mainEndpointPurpose
            // setupWebRtc returns null when the endpoint already exists, so repeated passes keep
            // the same main WebRtc and notify the listener once per new instance.
            setupWebRtc(main)?.let {
                this.webRtc = it
                listener?.connection(this, it)
            }

            // AdditionalEndpoint
            synchronized(_additionalEndpoints) {
                // Replacing the value of an existing key is not a structural change to the map, so
                // iteration can go on while Uninitialized entries become Initialized.
                _additionalEndpoints.forEach { (purpose, state) ->
                    when (state) {
                        AdditionalEndpointState.Uninitialized -> {
                            setupWebRtc(purpose)?.let {
                                _additionalEndpoints[purpose] = AdditionalEndpointState.Initialized(it)
                                listener?.connection(this, it)
                                // Additional endpoints start their offer at once; the main one
                                // waits for startWebRtcHandShake.
                                it.signaling.makeOffer()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        false -> closeWebRtc()
    }

    private fun setupWebRtc(purpose: EndpointPurpose): WebRtc? = when {
        // An endpoint that already exists is never replaced; when not connecting, a warning is
        // logged and nothing is built.
        endpoint(purpose) != null -> null
        !connecting -> {
            Timber.w("connect was not called")
            null
        }
        else -> webRtcBuilder(purpose, connectionSetting, videoMode, iceConfiguration).also {
            it.listener = this
        }
    }

    /**
     * Cancelling the give-up timer here keeps it from switching useWebRTC off after WebRTC is
     * already torn down.
     */
    private fun closeWebRtc() {
        webRtc?.hangUp()
        clearAdditionalEndpoints()
        webRtcGiveUpTimer?.cancel()
        webRtcGiveUpTimer = null
    }

    override fun startWebRtcHandShake() {
        webRtc?.signaling?.makeOffer()
    }

    /**
     * Stops every transport without changing the connecting flag or telling the listener, unlike
     * disconnect.
     */
    override fun release() {
        closeWebRtc()
        disableWebSocket()
        closeSessionSse()
        closeThumbnailSse()
        closeCommunicationSse()
        hls.stop()
    }
    // endregion

    // region internal connection

    override fun connect() {
        _connecting = true
    }

    override fun disconnect(reason: DisconnectReason) {
        // The shutdown timer is cancelled even when the connection is already disconnected.
        closingModeShutdownTimer?.cancel()
        closingModeShutdownTimer = null

        if (!_connecting) return

        // Clearing the flag re-runs manageConnections with every requirement false, which stops
        // all transports before the listener is told.
        _connecting = false
        clearAdditionalEndpoints()
        listener?.connectionDidDisconnected(this, reason)
    }

    private fun onChangeForceStartCapture() {
        // connect() is used here only to re-run manageConnections; while disconnected, the change
        // waits for the next connect().
        if (!connecting) return
        connect()
    }

    // endregion

    // region internal communication
    override fun write(command: Command) {
        // Dropped without notice when no socket is open, as in Closing mode.
        socket?.write(command)
    }

    var doNotUseMainDispatcherForTest: Boolean = false

    private fun handleMessage(command: CommandImpl) {
        when (command) {
            is SdpOfferResponseCommandImpl -> {
                val sdpAnswer =
                    SessionDescription(SessionDescription.Type.ANSWER, command.sdpAnswer)

                // A command with no purpose goes to the main endpoint; if no endpoint matches, the
                // answer is dropped.
                this.endpoint(command.purpose ?: mainEndpointPurpose)
                    ?.signaling?.setAnswer(sdpAnswer)
            }
            is OnIceCandidateCommandImpl -> {
                this.endpoint(command.purpose ?: mainEndpointPurpose)
                    ?.signaling?.addIceCandidate(command.candidate)
            }
            is PingCommand -> {
                write(PongCommandImpl())
            }
            is DisconnectCommand -> {
                // Setting mode also turns useWebRTC off and re-runs connect(), so Closing's
                // requirements apply before the listener hears of it.
                mode = ConnectionMode.Closing
                listener?.connectionDidEnterClosing(this)
                startClosingModeShutdownTimer()
            }
            else -> {}
        }

        // Every command, including the ones handled above, is then passed to the listener.
        listener?.connection(this, command)
    }

    private fun startClosingModeShutdownTimer() {
        // Only one shutdown timer runs at a time; a repeated DisconnectCommand does not restart
        // the countdown.
        if (closingModeShutdownTimer != null) return

        // With doNotUseMainDispatcherForTest set, the timer runs on Dispatchers.Default without
        // the logging exception handler.
        val context = when (doNotUseMainDispatcherForTest) {
            false -> Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("closingModeShutdownTimer()")
            else -> Dispatchers.Default
        }

        closingModeShutdownTimer = coroutineScope.launch(context) {
            // Default 30000 ms; afterwards the connection disconnects with DisconnectByPeer unless
            // disconnect already cancelled this job.
            delay(closingTimerDurationMillSec)
            closingModeShutdownTimer = null
            disconnect(DisconnectReason.DisconnectByPeer)
        }
    }

    // endregion

    // region internal WebRtcListener
    override fun webRtcOnConnected(webRtc: WebRtc) {
        // Once signaling connects, requireSetup.hls turns false and the protocol becomes WebRtc,
        // so this pass stops HLS and notifies the listener.
        manageConnections()
    }

    override fun webRtc(webRtc: WebRtc, thumb: Thumbnail) {
        listener?.connection(this, thumb)
    }

    override fun webRtc(webRtc: WebRtc, sdp: String) {
        Timber.d("${webRtc.endpointPurpose}のWebRtcのsdpを送ります")
        // The main endpoint joins with its offer; any other purpose asks the server to add a
        // receive-only endpoint.
        when (webRtc.endpointPurpose) {
            mainEndpointPurpose -> JoinCommandImpl(sdp)
            else -> AddReceiveOnlyEndpointCommandImpl(webRtc.endpointPurpose, sdp)
        }.let { write(it) }
    }

    override fun webRtc(webRtc: WebRtc, error: String?, type: WebRtcErrorSource) {
        Timber.e(error, "error:$error, type:$type")
    }

    override fun webRtc(webRtc: WebRtc, candidate: IceCandidate) {
        // The candidate carries its endpoint's purpose, so candidates and answers from the server
        // can be routed back to the same WebRtc.
        OnIceCandidateCommandImpl(candidate, webRtc.endpointPurpose).let { write(it) }
    }

    // endregion

    // region internal hls
    override fun hlsOnStartPlay(hls: HttpLiveStreaming) {
        manageConnections()
    }

    private fun manageHls() = when (requireSetup.hls) {
        true -> hls.start()
        false -> hls.stop()
    }
    // endregion

    // region internal WebSocket
    private var socket: SugarWebSocket? = null

    // guards concurrent setup of socket
    private val socketMutex = Mutex()

    private fun manageWebSocket() = when (requireSetup.webSocket) {
        true -> enableWebSocket()
        false -> disableWebSocket()
    }

    /**
     * Runs asynchronously on IO; the mutex keeps two overlapping launches from both seeing socket
     * as null and opening two sockets.
     */
    private fun enableWebSocket() = coroutineScope.launch(
        Dispatchers.IO + CoroutineUtil.onlyLoggingExceptionHandler("enableWebSocket()")
    ) {
        socketMutex.withLock {
            if (socket != null) return@launch
            // Only a RegisteredOtherSession has the token the socket needs; other sessions get no
            // socket.
            val registeredOtherSession = session as? RegisteredOtherSession ?: return@launch

            // NOT_FOUND means nothing has been wagered on this artist yet (as CandyWagerApplication
            // reads it): the socket then opens without a wagered token.
            val token = try {
                wageredCandyRepository?.get(session.owner.id)
            } catch (e: FrontServerError) {
                // Any other server error propagates, is only logged by the exception handler, and
                // leaves the socket unopened.
                if (e.category != FrontServerErrorCategory.NOT_FOUND) throw e
                null
            }

            val uri =
                Uri.parse("https://${session.serverSet.roomServerLocation}/sockets/${session.id.rawValue}")
                    ?: return@launch

            // The token fetch suspends, so the socket may no longer be wanted by now.
            if (!requireSetup.webSocket) return@launch

            socket = SugarWebSocket(
                uri,
                registeredOtherSession.token.token,
                token?.token,
                moshi,
                coroutineScope
            ).also {
                it.listener = this@ParticipantConnectionImpl
                it.connect()
            }
        }
    }

    private fun disableWebSocket() {
        socket?.close()
        socket = null
    }

    override fun webSocketDidConnect() {
        // Sent on each socket connection; the rank is lowercased with Locale.ENGLISH so the text
        // does not depend on the device language.
        WaitAllowRTCCommandImpl(
            activeNetwork.isWifi(),
            latestSpeedCheckResult?.rank?.name?.lowercase(Locale.ENGLISH),
            latestSpeedCheckResult?.epochTime
        ).let { write(it) }
    }

    override fun webSocketDidDisconnect(error: Throwable?) {
        // A close with a null error is not reported to the listener.
        error?.let { listener?.connection(this, it) }
    }

    override fun webSocketDidReceiveCommand(command: Command) {
        (command as? CommandImpl)?.apply { handleMessage(this) }
    }

    // endregion

    // region internal SessionSse
    var sugarEventSourceFactory: (
        eventType: String?, url: String, moshi: Moshi, coroutineScope: CoroutineScope
    ) -> SugarEventSource =
        { eventType, url, moshi, coroutineScope ->
            SugarEventSourceImpl(eventType, url, moshi, coroutineScope)
        }

    /**
     * Each pass either opens the stream if it is missing or closes it, so repeated passes do not
     * open duplicates.
     */
    private fun manageSessionSse() = when (requireSetup.sessionSse) {
        true -> setupSessionSseIfNeed()
        false -> closeSessionSse()
    }

    private fun setupSessionSseIfNeed() {
        if (sessionSse != null) return
        sessionSse = sugarEventSourceFactory(
            null,
            "https://${session.serverSet.roomServerSseLocation}/events/${session.id.rawValue}",
            moshi,
            coroutineScope
        ).also {
            it.listener = this
            it.connect()
        }
    }

    private fun closeSessionSse() {
        sessionSse ?: return
        sessionSse?.close()
        sessionSse = null
    }

    // endregion

    // region internal ThumbnailSse
    private fun manageThumbnailSse() = when (requireSetup.thumbnailSse) {
        true -> setupThumbnailSseIfNeed()
        false -> closeThumbnailSse()
    }

    private fun setupThumbnailSseIfNeed() {
        if (thumbnailSse != null) return
        // Uses the same URL as the session stream, but with the event type "thumbnail" instead of
        // null.
        thumbnailSse = sugarEventSourceFactory(
            "thumbnail",
            "https://${session.serverSet.roomServerSseLocation}/events/${session.id.rawValue}",
            moshi,
            coroutineScope
        ).also {
            it.listener = this
            it.connect()
        }
    }

    private fun closeThumbnailSse() {
        thumbnailSse ?: return
        thumbnailSse?.close()
        thumbnailSse = null
    }


    // endregion

    // region internal communicationSse
    private fun manageCommunicationSse() = when (requireSetup.communicationSse) {
        true -> setupCommunicationSseIfNeed()
        false -> closeCommunicationSse()
    }

    private fun setupCommunicationSseIfNeed() {
        if (communicationSse != null) return
        // Connects to the communication server's location, unlike the other two streams, which use
        // the room server's.
        communicationSse = sugarEventSourceFactory(
            null,
            "https://${session.serverSet.communicationServerSseLocation}/events/${session.id.rawValue}",
            moshi,
            coroutineScope
        ).also {
            it.listener = this
            it.connect()
        }
    }

    private fun closeCommunicationSse() {
        communicationSse ?: return
        communicationSse?.close()
        communicationSse = null
    }

    override fun sugarEventSourceDidReceiveCommand(command: CommandImpl) {
        // Event-stream commands take the same path as socket commands.
        handleMessage(command)
    }

    // endregion

    // region internal WebRtcCapture
    private fun startOrStopWebRtcCapture() = when (requireSetup.webRtcCapture) {
        // Acts only on the main WebRtc's device; additional endpoints are never told to capture.
        true -> webRtc?.device?.startCapture()
        false -> webRtc?.device?.stopCapture()
    }
    // endregion

    // region internal WebRTC GiveUp Timer
    private fun onChangeUseWebRtc() {
        // Turning WebRTC on outside AllJoin, or without a registered session, sets it straight
        // back to false, which re-enters this method; connect() then runs once for each call.
        if (useWebRTC) {
            if (mode == ConnectionMode.AllJoin && session is RegisteredOtherSession) {
                startWebRtcGiveUpTimer()
            } else {
                useWebRTC = false
                Timber.w("useWebRTC == true can set only in allJoin mode.")
            }
        }

        // This also runs when WebRTC was turned off, so the next pass closes it and brings back
        // HLS.
        if (connecting) connect()
    }

    private fun onChangeMode() {
        // Any mode change drops WebRTC; it has to be turned on again in the new mode.
        useWebRTC = false
        if (!connecting) return
        connect()
    }

    private fun startWebRtcGiveUpTimer() {
        // Started once per WebRTC attempt; closeWebRtc cancels it and clears the field.
        if (webRtcGiveUpTimer != null) return

        webRtcGiveUpTimer = coroutineScope.launch(
            Dispatchers.Main + CoroutineUtil.onlyLoggingExceptionHandler("webRtcGiveUpTimer()")
        ) {
            delay(giveUpWebRtcDurationMillSec)
            // After 10000 ms by default, an unconnected WebRTC is abandoned by setting useWebRTC
            // false, which restores HLS; a connected one is left alone.
            if (isActive) {
                when (webRtcConnected) {
                    false -> {
                        Timber.e("can't connect WebRTC!!! give up!")
                        useWebRTC = false
                    }
                    else -> Unit
                }
            }
        }
    }

    // endregion

    data class RequireSetup(
        val webRtc: Boolean,
        val hls: Boolean,
        val webSocket: Boolean,
        val sessionSse: Boolean,
        val thumbnailSse: Boolean,
        val communicationSse: Boolean,
        val webRtcCapture: Boolean
    )

    companion object {
        const val DEFAULT_CLOSING_TIMER_DURATION_MILLSEC = 30000L
        const val DEFAULT_GIVE_UP_WEBRTC_DURATION_MILLSEC = 10000L

        fun defaultWebRtcBuilder(
            peerConnectionFactoryProvider: PeerConnectionFactoryProvider,
            applicationContext: Context,
            coroutineScope: CoroutineScope
        ): (EndpointPurpose, WebRtcSetting, VideoMode, ICEConfiguration) -> WebRtc =
            { endpointPurpose, setting, _, iceConfiguration ->
                WebRtcImpl(
                    peerConnectionFactoryProvider,
                    applicationContext,
                    setting,
                    false,
                    endpointPurpose,
                    coroutineScope,
                    iceConfiguration,
                )
            }
    }
}
