/*
 * Assembles a ParticipantPlayerCore for one session. build gathers the core's collaborators into
 * an anonymous ParticipantPlayerCoreDependencies object, which mixes instances fetched from the
 * Koin container with stores and repositories created new for this session. It then creates an HLS
 * source and a participant connection bound to the caller's coroutine scope, reads the participant
 * setting and the participant video mode, and passes everything to the core. The thumbnail and
 * chat repositories exist only for registered sessions and are null otherwise. The
 * application-wide scope goes only to the candy wager application; the HLS source and the
 * connection run in the scope the caller supplies.
 */
package jp.jalronix.sugar.adapter.player

import android.content.Context

import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.player.connection.HttpLiveStreamingImpl
import jp.jalronix.sugar.adapter.player.connection.ParticipantConnectionImpl
import jp.jalronix.sugar.adapter.player.connection.PeerConnectionFactoryProvider
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.player.ApplicationState
import jp.jalronix.sugar.application.player.ParticipantPlayerCore
import jp.jalronix.sugar.application.player.ParticipantPlayerCoreDependencies
import jp.jalronix.sugar.application.player.RemoteConfigVideoModeFactory
import jp.jalronix.sugar.application.purchase.CandyWagerApplication
import jp.jalronix.sugar.domain.OtherSession
import jp.jalronix.sugar.domain.RegisteredOtherSession
import jp.jalronix.sugar.domain.player.CommandFactory
import jp.jalronix.sugar.domain.player.ConnectionMode
import jp.jalronix.sugar.domain.player.DevicePermissionSource
import jp.jalronix.sugar.domain.player.ParticipantConnectionSettingFactory
import jp.jalronix.sugar.domain.player.PlayerSettingLocalRepository
import jp.jalronix.sugar.domain.player.connection.VideoModeFactory
import jp.jalronix.sugar.infrastructure.coroutine.ApplicationScope

import kotlinx.coroutines.CoroutineScope

import org.koin.core.Koin

/**
 * The Koin container, application context and application scope are shared by every build call;
 * nothing created per session is kept here.
 */
class ParticipantPlayerCoreFactory(
    private val koin: Koin,
    private val applicationContext: Context,
    private val applicationScope: ApplicationScope,
) {
    /**
     * Each call makes a new set of stores and repositories, so two cores built from this factory
     * share no view state. startFromTelecomFramework is passed unchanged to the core.
     */
    suspend fun build(
        session: OtherSession,
        peerConnectionFactoryProvider: PeerConnectionFactoryProvider,
        startFromTelecomFramework: Boolean,
        coroutineScope: CoroutineScope,
    ): ParticipantPlayerCore {
        // The anonymous object's property initializers run when it is created, so every koin.get
        // here resolves at that point and a missing definition fails build before any connection
        // exists.
        val dependencies = object : ParticipantPlayerCoreDependencies {
            override val devicePermissionSource = koin.get<DevicePermissionSource>()
            // These view data stores are new per build rather than taken from Koin.
            override val thumbnailDataStore = ThumbnailDataStoreImpl()
            override val participantListViewDataStore = ParticipantListViewDataStoreImpl()
            override val collaboratorListViewDataStore = CollaboratorListViewDataStoreImpl()
            override val chatListViewDataStore = ChatListViewDataStoreImpl()
            override val heartViewDataStore = HeartViewDataStoreImpl()
            override val viewCounterViewDataStore = ViewCounterViewDataStoreImpl()
            override val participantConnectionSettingFactory = koin.get<ParticipantConnectionSettingFactory>()
            override val commandFactory = koin.get<CommandFactory>()
            override val settingRepository = koin.get<PlayerSettingLocalRepository>()
            override val applicationState = koin.get<ApplicationState>()
            override val crossServiceAnalytics = koin.get<CrossServiceAnalytics>()
            override val remoteConfigVideoModeFactory = koin.get<RemoteConfigVideoModeFactory>()

            // Inside the true branch session is smart-cast to RegisteredOtherSession; unregistered
            // sessions get null, so users of thumbnailRepository must handle that case.
            override val thumbnailRepository = if (session is RegisteredOtherSession) {
                ThumbnailRepositoryImpl(
                    session = session,
                )
            } else {
                null
            }
            // The chat repository needs the session token, which is read only from
            // RegisteredOtherSession, so chat is likewise null for other sessions.
            override val chatRepository = if (session is RegisteredOtherSession) {
                ChatRepositoryImpl(
                    sessionId = session.id,
                    communicationServerLocation = session.serverSet.communicationServerLocation,
                    sessionToken = session.token,
                )
            } else {
                null
            }
            // Unlike chat, the mute repository is created for every session and depends only on
            // the realm from Koin.
            override val chatMuteRepository = ChatMuteRepositoryImpl(
                realm = koin.get(),
            )
            // Hearts need only the session id and the communication server location, so this
            // repository exists for registered and unregistered sessions alike.
            override val heartRepository = HeartRepositoryImpl(
                sessionId = session.id,
                communicationServerLocation = session.serverSet.communicationServerLocation,
                moshi = koin.get(),
            )
            // Wagers target the session owner's id and receive the application-wide scope rather
            // than the player's coroutineScope.
            override val candyWagerApplication = CandyWagerApplication(
                target = session.owner.id,
                wageredCandyBalanceRepository = koin.get(),
                candyBalanceRepository = koin.get(),
                candyBalanceLocalRepository = koin.get(),
                wageredCandyRepository = koin.get(),
                wageredTokenLocalRepository = koin.get(),
                crossServiceAnalytics = koin.get(),
                applicationScope = applicationScope,
            )
            override val tierThresholdDataStore = TierThresholdDataStoreImpl()
            override val chatEntryFactory = ChatEntryFactoryImpl()
        }

        // The HLS source runs in the player's coroutineScope and is handed to the connection as
        // its hls.
        val httpLiveStreaming = HttpLiveStreamingImpl(
            url = session.hls,
            applicationContext = applicationContext,
            coroutineScope = coroutineScope,
        )
        // The participant setting is read once here and passed to the core as its setting.
        val setting = dependencies.settingRepository.participant()
        // The video mode is requested for the PARTICIPANT target and passed to the connection.
        val videoMode = dependencies.remoteConfigVideoModeFactory.provide(VideoModeFactory.Target.PARTICIPANT)

        // The connection starts in NotParticipate mode, takes its wageredCandyRepository from the
        // candy wager application instead of a fresh Koin lookup, and reads its ICE settings from
        // the Configuration in Koin.
        return ParticipantPlayerCore(
            session = session,
            connection = ParticipantConnectionImpl(
                peerConnectionFactoryProvider = peerConnectionFactoryProvider,
                applicationContext = applicationContext,
                session = session,
                initialMode = ConnectionMode.NotParticipate,
                hls = httpLiveStreaming,
                activeNetwork = koin.get(),
                moshi = koin.get(),
                coroutineScope = coroutineScope,
                wageredCandyRepository = dependencies.candyWagerApplication.wageredCandyRepository,
                speedCheckerResultRepository = koin.get(),
                videoMode = videoMode,
                iceConfiguration = koin.get<Configuration>().iceConfiguration,
            ),
            setting = setting,
            coroutineScope = coroutineScope,
            startFromTelecomFramework = startFromTelecomFramework,
            dependencies = dependencies,
        )
    }
}
