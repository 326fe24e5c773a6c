package jp.jalronix.sugar

import com.squareup.moshi.Moshi

import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.PurchaseServerLocation
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.player.ParticipantPlayerCoreFactory
import jp.jalronix.sugar.adapter.player.connection.PeerConnectionFactoryProvider
import jp.jalronix.sugar.application.analytics.WatchingTracker
import jp.jalronix.sugar.application.debug.DebugRegisterApplication
import jp.jalronix.sugar.application.front.ActionsToArtistApplication
import jp.jalronix.sugar.application.front.ArtistSearchApplication
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.application.front.CacheWarmer
import jp.jalronix.sugar.application.front.CachedFollowRepository
import jp.jalronix.sugar.application.front.CachedProfileRepository
import jp.jalronix.sugar.application.front.DeviceTokenRegisterer
import jp.jalronix.sugar.application.front.DeviceTokenUnRegisterer
import jp.jalronix.sugar.application.front.FrontServerLogoutService
import jp.jalronix.sugar.application.front.PopupAnnouncementService
import jp.jalronix.sugar.application.local.DatadogService
import jp.jalronix.sugar.application.local.OpenPlayerSuggestApplication
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.local.announcement.AnnouncementApplication
import jp.jalronix.sugar.application.local.crashlytics.CrashlyticsService
import jp.jalronix.sugar.application.player.ApplicationState
import jp.jalronix.sugar.application.player.RemoteConfigVideoModeFactory
import jp.jalronix.sugar.application.purchase.CachedCandyBalanceRepository
import jp.jalronix.sugar.application.purchase.CachedCoinBalanceRepository
import jp.jalronix.sugar.application.purchase.CandyBalanceLocalRepository
import jp.jalronix.sugar.application.purchase.CandyMenuVerifyApplication
import jp.jalronix.sugar.application.purchase.CandyPurchaseApplication
import jp.jalronix.sugar.application.purchase.CoinBalanceLocalRepository
import jp.jalronix.sugar.application.purchase.CoinPurchaseApplication
import jp.jalronix.sugar.application.purchase.CoinPurchaseCheckApplication
import jp.jalronix.sugar.application.purchase.SuggestCoinMenuApplication
import jp.jalronix.sugar.application.store.StoreApplication
import jp.jalronix.sugar.domain.analytics.firebase.FirebaseAnalyticsService
import jp.jalronix.sugar.domain.analytics.realtime.WatchingEventRepository
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.domain.front.account.AuthenticateRepository
import jp.jalronix.sugar.domain.front.account.FrontTokenService
import jp.jalronix.sugar.domain.front.account.UnregistrationService
import jp.jalronix.sugar.domain.front.artist.ArtistRepository
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.front.follow.FrontTokenCacheStorage
import jp.jalronix.sugar.domain.front.follow.SessionTokenCacheStorage
import jp.jalronix.sugar.domain.front.notification.DeviceTokenLocalRepository
import jp.jalronix.sugar.domain.front.notification.DeviceTokenRepository
import jp.jalronix.sugar.domain.front.notification.DeviceTokenSource
import jp.jalronix.sugar.domain.front.profile.ProfileCacheStorage
import jp.jalronix.sugar.domain.front.profile.ProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileValueBuilder
import jp.jalronix.sugar.domain.front.session.ScheduledSessionRepository
import jp.jalronix.sugar.domain.front.session.SessionRepository
import jp.jalronix.sugar.domain.front.topContents.TopContentsRepository
import jp.jalronix.sugar.domain.local.announcement.AnnouncementEntryRepository
import jp.jalronix.sugar.domain.local.announcement.AnnouncementLastConfirmedFactory
import jp.jalronix.sugar.domain.local.announcement.AnnouncementLastConfirmedRepository
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import jp.jalronix.sugar.domain.local.notification.MuteArtistNotificationRepository
import jp.jalronix.sugar.domain.local.notification.NotificationSettingRepository
import jp.jalronix.sugar.domain.local.notification.RecentlyStartLiveNotificationRepository
import jp.jalronix.sugar.domain.local.remoteConfig.PopupAnnouncementLocalRepository
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfigRepository
import jp.jalronix.sugar.domain.player.CommandFactory
import jp.jalronix.sugar.domain.player.DevicePermissionSource
import jp.jalronix.sugar.domain.player.ParticipantConnectionSettingFactory
import jp.jalronix.sugar.domain.player.PlayerSettingLocalRepository
import jp.jalronix.sugar.domain.player.chat.ChatMuteRepository
import jp.jalronix.sugar.domain.player.connection.DeviceInformationSource
import jp.jalronix.sugar.domain.purchase.candy.CandyBalanceRepository
import jp.jalronix.sugar.domain.purchase.candy.CandyMenuRepository
import jp.jalronix.sugar.domain.purchase.candy.CandyStore
import jp.jalronix.sugar.domain.purchase.candy.WageredCandyBalanceRepository
import jp.jalronix.sugar.domain.purchase.candy.WageredCandyRepository
import jp.jalronix.sugar.domain.purchase.candy.WageredTokenLocalRepository
import jp.jalronix.sugar.domain.purchase.coin.CoinBalanceRepository
import jp.jalronix.sugar.domain.purchase.coin.CoinMenuRepository
import jp.jalronix.sugar.domain.purchase.coin.CoinStore
import jp.jalronix.sugar.domain.purchase.coin.PurchaseHistoryLocalRepository
import jp.jalronix.sugar.domain.purchase.coin.PurchaseHistoryRepository
import jp.jalronix.sugar.domain.speed.SpeedChecker
import jp.jalronix.sugar.domain.speed.SpeedCheckerResultRepository
import jp.jalronix.sugar.domain.subscription.SubscriptionService
import jp.jalronix.sugar.infrastructure.coroutine.ApplicationScope
import jp.jalronix.sugar.infrastructure.net.ActiveNetwork
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingAdapter
import jp.jalronix.sugar.infrastructure.purchase.SubscriptionAdapter
import jp.jalronix.sugar.view.ActionsToArtistPresenterProvider
import jp.jalronix.sugar.view.DeepLinkActionParser
import jp.jalronix.sugar.view.notification.handler.NotificationPresenter
import jp.jalronix.sugar.viewSupport.Environments

import org.koin.core.module.Module

/**
 * Registers the adapter-layer bindings into a Koin module. As a function type it is applied to
 * whatever Module the caller supplies, so the same bindings can be installed into any module being
 * built.
 */
internal object AdapterModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // run makes the module the receiver, so single and factory declare into it. Declaration
        // order here does not fix creation order. A single is built lazily the first time it is
        // resolved, and its own dependencies are resolved at that moment, so entries can be
        // reordered without changing which instance is produced.
        module.run {
            // Every entry forwards the resolving scope (this) and the parameters given at
            // resolution (it) to its definition function. For a single, those parameters only
            // matter on the first resolution. Later lookups get the cached instance even if they
            // pass different parameters. The type argument is the only key the object is bound to,
            // so consumers must ask for exactly that type.
            single<Moshi> { moshiDefinition(this, it) }
            single<Environments> { environmentsDefinition(this, it) }
            single<Configuration> { configurationDefinition(this, it) }
            single<ApplicationScope> { applicationScopeDefinition(this, it) }

            single<FrontServerLocation> { frontServerLocationDefinition(this, it) }
            single<PurchaseServerLocation> { purchaseServerLocationDefinition(this, it) }

            single<BasicAuthenticate> { basicAuthenticateDefinition(this, it) }
            // The cache storages declared here are singles, so every consumer reads and writes one
            // shared instance. Clearing or filling a cache through one consumer is visible to all
            // of them.
            single<SessionTokenCacheStorage> { sessionTokenCacheStorageDefinition(this, it) }
            single<CacheCleaner> { cacheCleanerDefinition(this, it) }
            single<CacheWarmer> { cacheWarmerDefinition(this, it) }
            single<AuthenticateRepository> { authenticateRepositoryDefinition(this, it) }
            single<FrontTokenService> { frontTokenServiceDefinition(this, it) }
            single<AuthenticateLocalRepository> { authenticateLocalRepositoryDefinition(this, it) }
            single<FrontTokenCacheStorage> { frontTokenCacheStorageDefinition(this, it) }
            single<FrontTokenProvider> { frontTokenProviderDefinition(this, it) }

            single<ProfileCacheStorage> { profileCacheStorageDefinition(this, it) }
            // CachedProfileRepository and ProfileRepository are bound as separate keys. Resolving
            // one never yields the other's instance, and each is created at most once per
            // container.
            single<CachedProfileRepository> { cachedProfileRepositoryDefinition(this, it) }
            single<ProfileRepository> { profileRepositoryDefinition(this, it) }

            single<DisplayStateLocalRepository> { displayStateLocalRepositoryDefinition(this, it) }
            single<UnregistrationService> { unregistrationServiceDefinition(this, it) }

            single<ArtistRepository> { artistRepositoryDefinition(this, it) }

            single<CachedFollowRepository> { cachedFollowRepositoryDefinition(this, it) }
            single<FollowRepository> { followRepositoryDefinition(this, it) }

            // This is a factory, unlike the singles around it. Every resolution builds a new
            // FrontServerLogoutService, so any state it keeps stays with the caller that asked for
            // it.
            factory<FrontServerLogoutService> { frontServerLogoutServiceDefinition(this, it) }

            single<SessionRepository> { sessionRepositoryDefinition(this, it) }

            single<DeviceTokenLocalRepository> { deviceTokenLocalRepositoryDefinition(this, it) }
            single<DeviceTokenRepository> { deviceTokenRepositoryDefinition(this, it) }
            single<DeviceTokenSource> { deviceTokenSourceDefinition(this, it) }
            single<DeviceTokenRegisterer> { deviceTokenRegistererDefinition(this, it) }
            single<DeviceTokenUnRegisterer> { deviceTokenUnRegistererDefinition(this, it) }

            single<SugarApplicationBroadcastReceiver> { sugarApplicationBroadcastReceiverDefinition(this, it) }

            single<NotificationSettingRepository> { notificationSettingRepositoryDefinition(this, it) }

            single<RemoteConfigRepository> { remoteConfigRepositoryDefinition(this, it) }

            single<PopupAnnouncementLocalRepository> { popupAnnouncementLocalRepositoryDefinition(this, it) }
            single<PopupAnnouncementService> { popupAnnouncementServiceDefinition(this, it) }

            single<FirebaseAnalyticsService> { firebaseAnalyticsServiceDefinition(this, it) }
            single<CrossServiceAnalytics> { crossServiceAnalyticsDefinition(this, it) }

            single<AnnouncementApplication> { announcementApplicationDefinition(this, it) }

            single<AnnouncementEntryRepository> { announcementEntryRepositoryDefinition(this, it) }
            single<AnnouncementLastConfirmedFactory> { announcementLastConfirmedFactoryDefinition(this, it) }
            single<AnnouncementLastConfirmedRepository> { announcementLastConfirmedRepositoryDefinition(this, it) }

            single<DevicePermissionSource> { devicePermissionSourceDefinition(this, it) }
            single<ParticipantConnectionSettingFactory> { participantConnectionSettingFactoryDefinition(this, it) }
            single<CommandFactory> { commandFactoryDefinition(this, it) }
            single<PlayerSettingLocalRepository> { playerSettingLocalRepositoryDefinition(this, it) }
            single<ActiveNetwork> { activeNetworkDefinition(this, it) }

            single<ApplicationState> { applicationStateDefinition(this, it) }

            // This is also a factory, so each caller receives its own ProfileValueBuilder, and
            // values set on one builder are never seen through another.
            factory<ProfileValueBuilder> { profileValueBuilderDefinition(this, it) }

            single<ChatMuteRepository> { chatMuteRepositoryDefinition(this, it) }

            single<WatchingEventRepository> { watchingEventRepositoryDefinition(this, it) }
            single<WatchingTracker> { watchingTrackerDefinition(this, it) }

            single<CandyMenuRepository> { candyMenuRepositoryDefinition(this, it) }
            single<CandyBalanceRepository> { candyBalanceRepositoryDefinition(this, it) }
            single<CoinBalanceRepository> { coinBalanceRepositoryDefinition(this, it) }

            single<CoinBalanceLocalRepository> { coinBalanceLocalRepositoryDefinition(this, it) }
            single<CandyBalanceLocalRepository> { candyBalanceLocalRepositoryDefinition(this, it) }
            single<WageredTokenLocalRepository> { wageredTokenLocalRepositoryDefinition(this, it) }
            single<WageredCandyRepository> { wageredCandyRepositoryDefinition(this, it) }
            single<ScheduledSessionRepository> { scheduledSessionRepositoryDefinition(this, it) }

            single<CoinStore> { coinStoreDefinition(this, it) }
            single<CandyStore> { candyStoreDefinition(this, it) }

            single<WageredCandyBalanceRepository> { wageredCandyBalanceRepositoryDefinition(this, it) }

            single<PurchaseHistoryRepository> { purchaseHistoryRepositoryDefinition(this, it) }
            single<PurchaseHistoryLocalRepository> { purchaseHistoryLocalRepositoryDefinition(this, it) }

            single<CoinPurchaseCheckApplication> { coinPurchaseCheckApplicationDefinition(this, it) }

            single<RecentlyStartLiveNotificationRepository> { recentlyStartLiveNotificationRepositoryDefinition(this, it) }

            single<OpenPlayerSuggestApplication> { openPlayerSuggestApplicationDefinition(this, it) }

            single<CandyPurchaseApplication> { candyPurchaseApplicationDefinition(this, it) }

            single<CrashlyticsService> { crashlyticsServiceDefinition(this, it) }
            single<DatadogService> { datadogServiceDefinition(this, it) }

            single<CandyMenuVerifyApplication> { candyMenuVerifyApplicationDefinition(this, it) }

            single<PeerConnectionFactoryProvider> { peerConnectionFactoryProviderDefinition(this, it) }

            single<DeepLinkActionParser> { deepLinkActionParserDefinition(this, it) }

            single<DebugRegisterApplication> { debugRegisterApplicationDefinition(this, it) }

            single<SpeedChecker> { speedCheckerDefinition(this, it) }
            single<SpeedCheckerResultRepository> { speedCheckerResultRepositoryDefinition(this, it) }

            single<NotificationPresenter> { notificationPresenterDefinition(this, it) }

            // The cached balance repositories are singles, so every consumer that resolves them
            // shares one instance per container.
            single<CachedCoinBalanceRepository> { cachedCoinBalanceRepositoryDefinition(this, it) }
            single<CachedCandyBalanceRepository> { cachedCandyBalanceRepositoryDefinition(this, it) }

            // The billing and subscription adapters are singles, so one instance of each serves
            // every purchase flow that resolves them.
            single<InAppBillingAdapter> { inAppBillingAdapterDefinition(this, it) }
            single<SubscriptionAdapter> { subscriptionAdapterDefinition(this, it) }
            single<SubscriptionService> { subscriptionServiceDefinition(this, it) }

            single<CoinMenuRepository> { coinMenuRepositoryDefinition(this, it) }
            single<SuggestCoinMenuApplication> { suggestCoinMenuApplicationDefinition(this, it) }
            single<CoinPurchaseApplication> { coinPurchaseApplicationDefinition(this, it) }

            single<StoreApplication> { storeApplicationDefinition(this, it) }

            single<DeviceInformationSource> { deviceInformationSourceDefinition(this, it) }

            single<RemoteConfigVideoModeFactory> { remoteConfigVideoModeFactoryDefinition(this, it) }

            single<TopContentsRepository> { topContentsRepositoryDefinition(this, it) }
            single<MuteArtistNotificationRepository> { muteArtistNotificationRepositoryDefinition(this, it) }

            single<ActionsToArtistApplication> { actionsToArtistApplicationDefinition(this, it) }
            single<ActionsToArtistPresenterProvider> { actionsToArtistPresenterProviderDefinition(this, it) }

            single<ArtistSearchApplication> { artistSearchApplicationDefinition(this, it) }

            single<ParticipantPlayerCoreFactory> { participantPlayerCoreFactoryDefinition(this, it) }
        }
    }
}
