/*
 * Bootstraps the whole process when Android creates the application. onCreate first applies
 * network settings, data binding and WebRTC, then starts Koin, and only after that sets up
 * Datadog, the emoji font, local broadcasts, a self-managed phone account, notification channels,
 * the Facebook SDK, analytics identity, repository listeners, application state and the
 * maintenance check. Every `by inject()` field is lazy and resolves from Koin on first read, so
 * none of them may be touched before startKoin runs. The class also acts as WorkManager's
 * configuration provider, passing the same injected repositories into the worker factory.
 */
package jp.jalronix.sugar

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Build
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import androidx.core.provider.FontRequest
import androidx.emoji.text.EmojiCompat
import androidx.emoji.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import com.facebook.FacebookSdk
import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.player.connection.WebRtcImpl
import jp.jalronix.sugar.application.local.DatadogService
import jp.jalronix.sugar.application.local.OpenPlayerSuggestApplication
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.local.crashlytics.CrashlyticsService
import jp.jalronix.sugar.application.maintenance.ForceActionUseCase
import jp.jalronix.sugar.application.player.ApplicationState
import jp.jalronix.sugar.domain.front.artist.ArtistRepository
import jp.jalronix.sugar.domain.front.follow.FollowRepository
import jp.jalronix.sugar.domain.front.follow.FrontTokenCacheStorage
import jp.jalronix.sugar.domain.front.follow.SessionTokenCacheStorage
import jp.jalronix.sugar.domain.front.notification.DeviceTokenLocalRepository
import jp.jalronix.sugar.domain.front.session.SessionRepository
import jp.jalronix.sugar.domain.local.notification.MuteArtistNotificationRepository
import jp.jalronix.sugar.domain.local.notification.NotificationSettingRepository
import jp.jalronix.sugar.domain.local.notification.RecentlyStartLiveNotificationRepository
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfigRepository
import jp.jalronix.sugar.infrastructure.net.applySugarSettings
import jp.jalronix.sugar.view.call.SugarTelecomConnectionService
import jp.jalronix.sugar.view.maintenance.MaintenanceOrForceVersionUpChecker
import jp.jalronix.sugar.view.notification.handler.FirebaseMessagingHandleWorkerFactory
import jp.jalronix.sugar.view.notification.handler.NotificationPresenter
import jp.jalronix.sugar.viewSupport.Environments
import jp.jalronix.sugar.viewSupport.databinding.BindingSupport
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber
import kotlin.LazyThreadSafetyMode

class SugarApplication : Application(), Configuration.Provider {
    /**
     * Resolved from the Koin scope on first read, with SYNCHRONIZED so concurrent first reads
     * share one instance; it must not be read before startKoin in onCreate, and setupFacebookSDK
     * is its first reader here.
     */
    val configuration: jp.jalronix.sugar.adapter.Configuration by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    // Local Broadcast Receiver
    private val sugarApplicationBroadcastReceiver: SugarApplicationBroadcastReceiver by inject()
    // Local Event
    private val crossServiceAnalytics: CrossServiceAnalytics by inject()
    private val crashlyticsService: CrashlyticsService by inject()
    private val openPlayerSuggestApplication: OpenPlayerSuggestApplication by inject()
    // Repository
    private val remoteConfigRepository: RemoteConfigRepository by inject()
    // Notification
    private val notificationPresenter: NotificationPresenter by inject()
    // Notification Handle Worker
    private val deviceTokenLocalRepository: DeviceTokenLocalRepository by inject()
    private val frontTokenCacheStorage: FrontTokenCacheStorage by inject()
    /**
     * Unlike the fields around them, these two repositories feed initWatchSessionStop, not the
     * worker factory.
     */
    private val followRepository: FollowRepository by inject()
    private val artistRepository: ArtistRepository by inject()
    private val moshi: Moshi by inject()
    private val notificationSettingRepository: NotificationSettingRepository by inject()
    private val sessionRepository: SessionRepository by inject()
    private val recentlyStartLiveNotificationRepository: RecentlyStartLiveNotificationRepository by inject()
    private val muteArtistNotificationRepository: MuteArtistNotificationRepository by inject()
    private val sessionTokenCacheStorage: SessionTokenCacheStorage by inject()
    private val environments: Environments by inject()
    private val dataDogService: DatadogService by inject()

    override fun onCreate() {
        super.onCreate()

        applySugarSettings(this)

        // データバインディングの初期化
        BindingSupport.initialize(this)

        // WebRTCの初期化
        WebRtcImpl.Companion.initWebRtc(applicationContext)

        // Koinの初期化
        startKoin {
            // Only error-level Koin messages are logged.
            androidLogger(Level.ERROR)
            androidContext(this@SugarApplication)
            // The injected fields and the ApplicationState fetched later in onCreate are resolved
            // from the definitions loaded here.
            modules(
                listOf(
                    Modules.infrastructure,
                    Modules.adapter,
                )
            )
        }

        // Runs before setupAnalytics, which calls dataDogService.applyCurrentAuthenticate, so
        // Datadog is set up before it receives the current authentication.
        setupDatadog()
        // Emoji
        setupEmoji()
        // BroadcastReceiver
        registerLocalBroadcastReceiver()
        // 通話関連
        registerPhoneAccount()
        // 通知
        notificationPresenter.configureNotificationChannel()

        // FacebookSDKの初期化
        setupFacebookSDK()
        // 計測ツール
        setupAnalytics()

        // Registers openPlayerSuggestApplication as a listener on the follow and artist
        // repositories; it runs once per process, from onCreate.
        initWatchSessionStop()

        // 内部保持する情報の読み込み
        getKoin().scopeRegistry.rootScope.get<ApplicationState>().initialize(this)

        // アップデートチェック
        MaintenanceOrForceVersionUpChecker(
            application = this,
            lifecycleOwner = ProcessLifecycleOwner.get(),
            forceActionUseCase = ForceActionUseCase(
                remoteConfigRepository = remoteConfigRepository,
                dispatcher = Dispatchers.IO,
            ),
        )
    }

    /**
     * Each read builds a new DelegatingWorkerFactory. If the Firebase handler factory returns no
     * worker for a class name, WorkManager falls back to its default reflective creation, so
     * unrelated workers still run.
     */
    override val workManagerConfiguration: Configuration
        get() {
            val delegatingWorkerFactory = DelegatingWorkerFactory()
            delegatingWorkerFactory.addFactory(
                FirebaseMessagingHandleWorkerFactory(
                    moshi = moshi,
                    notificationRepository = notificationSettingRepository,
                    sessionRepository = sessionRepository,
                    recentlyStartLiveNotificationRepository = recentlyStartLiveNotificationRepository,
                    deviceTokenLocalRepository = deviceTokenLocalRepository,
                    frontTokenCacheStorage = frontTokenCacheStorage,
                    notificationPresenter = notificationPresenter,
                    muteArtistNotificationRepository = muteArtistNotificationRepository,
                    sessionTokenCacheStorage = sessionTokenCacheStorage,
                    environments = environments,
                )
            )

            return Configuration.Builder()
                .setWorkerFactory(delegatingWorkerFactory)
                .build()
        }

    private fun initWatchSessionStop() {
        followRepository.addListener(openPlayerSuggestApplication)
        artistRepository.addListener(openPlayerSuggestApplication)
    }

    /**
     * Pushes the current authentication into crash, cross-service and Datadog reporting; it
     * depends on Koin having started and on setupDatadog having run earlier in onCreate.
     */
    private fun setupAnalytics() {
        crossServiceAnalytics.applyCurrentAuthenticate()
        crashlyticsService.applyCurrentAuthenticate()
        dataDogService.applyCurrentAuthenticate()
    }

    private fun setupDatadog() {
        dataDogService.setup(this)
    }

    /**
     * This is a try expression returning Unit. If facebookConfig is null, the first `!!` throws,
     * the exception is logged, and neither the application id nor the client token is set. The app
     * keeps starting either way.
     */
    private fun setupFacebookSDK() = try {
        FacebookSdk.setApplicationId(configuration.facebookConfig!!.applicationId)
        FacebookSdk.setClientToken(configuration.facebookConfig!!.clientToken)
    } catch (exception: Exception) {
        Timber.e(exception)
    }

    /**
     * Loads the emoji font from the Google Play services downloadable-font provider, whose
     * signature is checked against the certificate array resource. EmojiCompat.init starts the
     * load, and emoji processing works only once it finishes.
     */
    private fun setupEmoji() {
        // replace every emoji, not only those the system font cannot render
        val replaceAll = true

        val config = FontRequestEmojiCompatConfig(
            /* context = */ this,
            /* request = */
            FontRequest(
                /* providerAuthority = */"com.google.android.gms.fonts",
                /* providerPackage = */"com.google.android.gms",
                /* query = */"Noto Color Emoji Compat",
                /* certificates = */R.array.com_google_android_gms_fonts_certs
            )
        ).apply {
            setReplaceAll(replaceAll)
        }

        EmojiCompat.init(config)
    }

    /**
     * Registers the same receiver once for each IntentFilter in the companion list; an empty list
     * registers nothing. LocalBroadcastManager delivers only in-process broadcasts.
     */
    private fun registerLocalBroadcastReceiver() {
        SugarApplicationBroadcastReceiver.intents.forEach {
            LocalBroadcastManager.getInstance(this).registerReceiver(sugarApplicationBroadcastReceiver, it)
        }
    }

    /**
     * Stops quietly when the telecom service is unavailable or the API level is below 26, because
     * CAPABILITY_SELF_MANAGED does not exist before Android O.
     */
    private fun registerPhoneAccount() {
        val telecomManager = applicationContext.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
            ?: return

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        // Failures such as a SecurityException when the own-calls permission is missing are caught
        // and logged, so startup continues without a phone account.
        try {
            val componentName = ComponentName(
                applicationContext,
                SugarTelecomConnectionService::class.java
            )
            // Telecom identifies the account by this component and id pair, so registering again
            // on a later launch overwrites the existing account instead of adding a second one.
            val phoneAccountHandle = PhoneAccountHandle(componentName, "sugar-call-account")
            telecomManager.registerPhoneAccount(
                PhoneAccount.builder(phoneAccountHandle, "SUGAR")
                    .setAddress(Uri.parse("System@SUGAR"))
                    .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
                    .addSupportedUriScheme("sip")
                    .build()
            )
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }
    }
}
