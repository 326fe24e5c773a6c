/*
 * Registers the application's shared services with a Koin module, binding each declared type to a
 * builder function that receives the resolving Scope and the caller's parameters. Those builder
 * functions have no import, so they are declared in this same package. Almost every binding is a
 * single: the container builds one instance on first request and hands that same instance to every
 * later consumer. The two factory bindings build a fresh instance on each request instead. Koin
 * resolves dependencies only when an instance is requested, so the order of lines here does not
 * have to follow the order in which the objects depend on each other.
 */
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
 * Implements the function type (Module) -> Unit, so the object itself can be called with a Module,
 * as in AdapterModule(module), and its registrations are added to whatever module it is applied
 * to. Being internal, it is visible only inside this compilation module.
 */
internal object AdapterModule : (Module) -> Unit {
    /**
     * Only adds definitions to the given module. Nothing is instantiated here; instances are built
     * later, when something first resolves a type.
     */
    override fun invoke(module: Module) {
        // run makes the Module the receiver, so single and factory below are the Module's own DSL
        // methods. Inside each lambda, this is the Scope used to resolve further dependencies, and
        // it is the parameter holder supplied by whoever called get.
        module.run {
            // The explicit type argument is the key consumers look the instance up by. If the
            // builder returns a subtype, it is still found only as Moshi through this line, not
            // under the subtype's own name.
            single<Moshi> { MoshiDefinition(this, it) }
            single<Environments> { EnvironmentsFactory(this, it) }
            single<Configuration> { ConfigurationDefinition(this, it) }
            // Registered as single, so one ApplicationScope instance is shared by every consumer
            // that resolves it; a factory here would give each consumer its own.
            single<ApplicationScope> { ApplicationScopeDefinition(this, it) }

            // The two server locations are distinct types, so a consumer asks for the one it
            // needs, and changing one binding leaves the other untouched.
            single<FrontServerLocation> { FrontServerLocationDefinition(this, it) }
            single<PurchaseServerLocation> { PurchaseServerLocationDefinition(this, it) }

            single<BasicAuthenticate> { BasicAuthenticateDefinition(this, it) }
            // The token cache storage, the cache cleaner and warmer, and the authentication pieces
            // each have one instance. Any state kept inside one of them is seen by all consumers
            // of that type for the lifetime of the container.
            single<SessionTokenCacheStorage> { SessionTokenCacheStorageDefinition(this, it) }
            single<CacheCleaner> { cacheCleanerDefinition(this, it) }
            single<CacheWarmer> { CacheWarmerDefinition(this, it) }
            single<AuthenticateRepository> { AuthenticateRepositoryDefinition(this, it) }
            single<FrontTokenService> { FrontTokenServiceDefinition(this, it) }
            single<AuthenticateLocalRepository> { AuthenticateLocalRepositoryDefinition(this, it) }
            // These two use builders named Factory rather than Definition, but they are still
            // registered with single. The builder therefore runs once and its result is reused.
            single<FrontTokenCacheStorage> { FrontTokenCacheStorageFactory(this, it) }
            single<FrontTokenProvider> { FrontTokenProviderFactory(this, it) }

            // The cache storage, the cached repository and the plain repository are three separate
            // keys. A consumer that wants the cached view must request CachedProfileRepository
            // explicitly; asking for ProfileRepository returns whatever that definition builds.
            single<ProfileCacheStorage> { ProfileCacheStorageFactory(this, it) }
            single<CachedProfileRepository> { CachedProfileRepositoryFactory(this, it) }
            single<ProfileRepository> { ProfileRepositoryFactory(this, it) }

            single<DisplayStateLocalRepository> { DisplayStateLocalRepositoryFactory(this, it) }
            single<UnregistrationService> { UnregistrationServiceFactory(this, it) }

            single<ArtistRepository> { ArtistRepositoryFactory(this, it) }

            single<CachedFollowRepository> { CachedFollowRepositoryFactory(this, it) }
            single<FollowRepository> { FollowRepositoryFactory(this, it) }

            // factory, not single: every request for FrontServerLogoutService runs the builder
            // again. Two requests yield two distinct objects, and no state inside the service
            // carries over between them. Any singles it resolves while being built are still the
            // shared instances.
            factory<FrontServerLogoutService> { FrontServerLogoutServiceFactory(this, it) }

            single<SessionRepository> { SessionRepositoryFactory(this, it) }

            // The device-token local store, remote repository, source, registerer and unregisterer
            // are all singles. If the registerer and unregisterer resolve these repository types,
            // they receive the same instances.
            single<DeviceTokenLocalRepository> { DeviceTokenLocalRepositoryDefinition(this, it) }
            single<DeviceTokenRepository> { DeviceTokenRepositoryDefinition(this, it) }
            single<DeviceTokenSource> { DeviceTokenSourceDefinition(this, it) }
            single<DeviceTokenRegisterer> { DeviceTokenRegistererDefinition(this, it) }
            single<DeviceTokenUnRegisterer> { DeviceTokenUnRegistererDefinition(this, it) }

            // SugarApplicationBroadcastReceiver has no import, so it is declared in this package.
            // As a single, the container hands out one receiver object for all requests.
            single<SugarApplicationBroadcastReceiver> { SugarApplicationBroadcastReceiverDefinition(this, it) }

            single<NotificationSettingRepository> { NotificationSettingRepositoryDefinition(this, it) }

            single<RemoteConfigRepository> { RemoteConfigRepositoryDefinition(this, it) }

            single<PopupAnnouncementLocalRepository> { PopupAnnouncementLocalRepositoryDefinition(this, it) }
            single<PopupAnnouncementService> { PopupAnnouncementServiceDefinition(this, it) }

            // The analytics services here and the Crashlytics and Datadog services below are
            // singles, so every caller in the container resolves the same instance of each.
            single<FirebaseAnalyticsService> { FirebaseAnalyticsServiceDefinition(this, it) }
            single<CrossServiceAnalytics> { CrossServiceAnalyticsDefinition(this, it) }

            single<AnnouncementApplication> { AnnouncementApplicationDefinition(this, it) }

            single<AnnouncementEntryRepository> { AnnouncementEntryRepositoryDefinition(this, it) }
            single<AnnouncementLastConfirmedFactory> { AnnouncementLastConfirmedFactoryDefinition(this, it) }
            single<AnnouncementLastConfirmedRepository> { AnnouncementLastConfirmedRepositoryDefinition(this, it) }

            single<DevicePermissionSource> { DevicePermissionSourceDefinition(this, it) }
            single<ParticipantConnectionSettingFactory> { ParticipantConnectionSettingFactoryDefinition(this, it) }
            single<CommandFactory> { CommandFactoryDefinition(this, it) }
            single<PlayerSettingLocalRepository> { PlayerSettingLocalRepositoryDefinition(this, it) }
            single<ActiveNetwork> { ActiveNetworkDefinition(this, it) }

            // ApplicationState is a single, so there is one state object for the whole container.
            // A consumer holding it sees changes made through any other consumer's reference,
            // because they all share the one instance.
            single<ApplicationState> { ApplicationStateDefinition(this, it) }

            // This is the other factory binding: each request for ProfileValueBuilder gets a new
            // builder. For example, two get calls return two separate objects, so values gathered
            // in one do not appear in the next.
            factory<ProfileValueBuilder> { ProfileValueBuilderDefinition(this, it) }

            single<ChatMuteRepository> { ChatMuteRepositoryDefinition(this, it) }

            single<WatchingEventRepository> { WatchingEventRepositoryDefinition(this, it) }
            single<WatchingTracker> { WatchingTrackerDefinition(this, it) }

            // Coin and candy balances each have a remote repository, a local repository and a
            // cached repository, all registered under separate types. The cached ones are declared
            // further down, which works because resolution is lazy.
            single<CandyMenuRepository> { CandyMenuRepositoryDefinition(this, it) }
            single<CandyBalanceRepository> { CandyBalanceRepositoryDefinition(this, it) }
            single<CoinBalanceRepository> { CoinBalanceRepositoryDefinition(this, it) }

            single<CoinBalanceLocalRepository> { CoinBalanceLocalRepositoryDefinition(this, it) }
            single<CandyBalanceLocalRepository> { CandyBalanceLocalRepositoryDefinition(this, it) }
            single<WageredTokenLocalRepository> { WageredTokenLocalRepositoryDefinition(this, it) }
            single<WageredCandyRepository> { WageredCandyRepositoryDefinition(this, it) }
            single<ScheduledSessionRepository> { ScheduledSessionRepositoryDefinition(this, it) }

            single<CoinStore> { CoinStoreDefinition(this, it) }
            single<CandyStore> { CandyStoreDefinition(this, it) }

            single<WageredCandyBalanceRepository> { WageredCandyBalanceRepositoryDefinition(this, it) }

            single<PurchaseHistoryRepository> { PurchaseHistoryRepositoryDefinition(this, it) }
            single<PurchaseHistoryLocalRepository> { PurchaseHistoryLocalRepositoryDefinition(this, it) }

            single<CoinPurchaseCheckApplication> { CoinPurchaseCheckApplicationDefinition(this, it) }

            single<RecentlyStartLiveNotificationRepository> { RecentlyStartLiveNotificationRepositoryDefinition(this, it) }

            single<OpenPlayerSuggestApplication> { OpenPlayerSuggestApplicationDefinition(this, it) }

            single<CandyPurchaseApplication> { CandyPurchaseApplicationDefinition(this, it) }

            single<CrashlyticsService> { CrashlyticsServiceDefinition(this, it) }
            single<DatadogService> { DatadogServiceDefinition(this, it) }

            single<CandyMenuVerifyApplication> { CandyMenuVerifyApplicationDefinition(this, it) }

            single<PeerConnectionFactoryProvider> { PeerConnectionFactoryProviderDefinition(this, it) }

            single<DeepLinkActionParser> { DeepLinkActionParserDefinition(this, it) }

            single<DebugRegisterApplication> { DebugRegisterApplicationDefinition(this, it) }

            single<SpeedChecker> { SpeedCheckerDefinition(this, it) }
            single<SpeedCheckerResultRepository> { SpeedCheckerResultRepositoryDefinition(this, it) }

            single<NotificationPresenter> { NotificationPresenterDefinition(this, it) }

            single<CachedCoinBalanceRepository> { CachedCoinBalanceRepositoryDefinition(this, it) }
            single<CachedCandyBalanceRepository> { CachedCandyBalanceRepositoryDefinition(this, it) }

            // The billing adapter, the subscription adapter and the subscription service are all
            // singles. Every consumer in the container therefore works with the same billing
            // adapter instance.
            single<InAppBillingAdapter> { InAppBillingAdapterDefinition(this, it) }
            single<SubscriptionAdapter> { SubscriptionAdapterDefinition(this, it) }
            single<SubscriptionService> { SubscriptionServiceDefinition(this, it) }

            single<CoinMenuRepository> { CoinMenuRepositoryDefinition(this, it) }
            single<SuggestCoinMenuApplication> { SuggestCoinMenuApplicationDefinition(this, it) }
            single<CoinPurchaseApplication> { CoinPurchaseApplicationDefinition(this, it) }

            // The lowercase builder names from here on take the same Scope and parameter arguments
            // as the others, so they are registered in exactly the same way.
            single<StoreApplication> { storeApplicationDefinition(this, it) }

            single<DeviceInformationSource> { deviceInformationSourceDefinition(this, it) }

            single<RemoteConfigVideoModeFactory> { remoteConfigVideoModeFactoryDefinition(this, it) }

            single<TopContentsRepository> { topContentsRepositoryDefinition(this, it) }
            single<MuteArtistNotificationRepository> { muteArtistNotificationRepositoryDefinition(this, it) }

            single<ActionsToArtistApplication> { actionsToArtistApplicationDefinition(this, it) }
            single<ActionsToArtistPresenterProvider> { actionsToArtistPresenterProviderDefinition(this, it) }

            single<ArtistSearchApplication> { artistSearchApplicationDefinition(this, it) }

            // Parameters passed through it only affect the first creation of a single. Later
            // requests return the cached instance, and any parameters they carry are not used by
            // this definition.
            single<ParticipantPlayerCoreFactory> { participantPlayerCoreFactoryDefinition(this, it) }
        }
    }
}
