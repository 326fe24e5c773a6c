/*
 * Registers this device's push token with the server for the cached front user, asking for OS
 * notification permission first when it is still undecided. requestPermissionThenRegistration
 * branches on the permission state, may show a pre-request or denied screen through the presenter,
 * and reaches the upload only when permission is granted. The upload checks the locally recorded
 * last upload with shouldReUpload and records each upload, so repeated calls are skipped unless
 * the user, token or age changes. showNotifyOnce lives only on this instance and limits prompts
 * across calls.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.domain.UserId
import jp.jalronix.sugar.domain.front.follow.FrontTokenCacheStorage
import jp.jalronix.sugar.domain.front.notification.DeviceToken
import jp.jalronix.sugar.domain.front.notification.DeviceTokenLocalRepository
import jp.jalronix.sugar.domain.front.notification.DeviceTokenRepository
import jp.jalronix.sugar.domain.front.notification.DeviceTokenSource
import jp.jalronix.sugar.infrastructure.time.toEpochSecondsWithDefaultZone

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.joda.time.LocalDateTime

import timber.log.Timber

class DeviceTokenRegisterer(
    private val source: DeviceTokenSource,
    private val localRepository: DeviceTokenLocalRepository,
    private val repository: DeviceTokenRepository,
    private val frontTokenCacheStorage: FrontTokenCacheStorage,
    private val crossServiceAnalytics: CrossServiceAnalytics,
) {

    private var showNotifyOnce = false

    private val mutex = Mutex()

    companion object {
        const val EXPIRE_DATE = 1

        // Re-upload when nothing was recorded, the user or token differs, no timestamp exists, or
        // more than 86400 seconds have passed; e.g. an upload 25 hours ago gives 90000 > 86400 and
        // re-uploads, while exactly 24 hours does not.
        fun shouldReUpload(
            userId: UserId,
            currentDeviceToken: DeviceToken,
            lastUpload: DeviceTokenLocalRepository.Entry?,
            now: LocalDateTime = LocalDateTime(),
        ) =
            lastUpload == null
                // userが変わった場合
                || lastUpload.userId != userId
                // デバイストークンが変わった場合
                || lastUpload.deviceToken != currentDeviceToken
                // イベントが記録されていない場合
                || lastUpload.timestamp == null
                // 最後のイベントが1日以上開いている
                || (now.toEpochSecondsWithDefaultZone - lastUpload.timestamp.toEpochSecondsWithDefaultZone > 24 * 60 * 60)
    }

    private suspend fun fetchDeviceTokenThenUploadIfNeed() {
        // The lock serializes concurrent calls so two callers cannot both see a stale record and
        // upload twice.
        mutex.withLock {
            // Without a cached front token or its user id there is no one to register for, so the
            // call ends silently.
            val frontToken = frontTokenCacheStorage.get() ?: return

            val userId = frontToken.userId ?: return

            val currentDeviceToken = source.token()

            val lastUpload = localRepository.get()

            if (shouldReUpload(userId, currentDeviceToken, lastUpload)) {
                // The remote store runs before the local record, so if it throws nothing is
                // recorded and the next call retries.
                repository.store(currentDeviceToken)
                localRepository.store(userId, currentDeviceToken)
            } else {
                Timber.d("the device token already send. skip.")
            }
        }
    }

    private suspend fun registrationIfPermitted(
        notificationPermissionRequester: NotificationPermissionRequester,
    ) {
        val frontToken = frontTokenCacheStorage.get()
        // Re-checks both the token and the permission so callers cannot reach the upload without
        // them.
        if (
            frontToken != null
            && notificationPermissionRequester.areNotificationsEnabled() == OSNotificationPermission.GRANTED
        ) {
            fetchDeviceTokenThenUploadIfNeed()
        }
    }

    suspend fun requestPermissionThenRegistration(
        presenter: RequestNotificationPermissionPresenter,
        notificationPermissionRequester: NotificationPermissionRequester,
        ignoreShowNotifyOnce: Boolean = false,
    ) {
        // Any permission value not listed below returns without action.
        when (notificationPermissionRequester.areNotificationsEnabled()) {
            OSNotificationPermission.GRANTED -> {
                // The profile is set before registering, so it is recorded even if the upload
                // fails.
                crossServiceAnalytics.setUserProfile("osNotification", "ON")
                registrationIfPermitted(notificationPermissionRequester)
            }
            OSNotificationPermission.NOT_DETERMINED -> {
                // すでにリクエストを実行している場合は何もしない
                if (showNotifyOnce && !ignoreShowNotifyOnce) return
                // プレリクエストを表示して許可されない場合は何もしない
                if (!presenter.requestNotificationPermissionPresenterShowPreRequest()) {
                    // A declined pre-request counts as shown, so later calls stay silent unless
                    // ignoreShowNotifyOnce is true.
                    showNotifyOnce = true
                    return
                }
                val result = notificationPermissionRequester.requestPermission()
                if (result) {
                    registrationIfPermitted(notificationPermissionRequester)
                    // Unlike the GRANTED branch, the profile is set only after registration
                    // returns without throwing.
                    crossServiceAnalytics.setUserProfile("osNotification", "ON")
                }
                // Set whatever the OS answer was, so the OS prompt is not repeated by this
                // instance.
                showNotifyOnce = true
            }
            OSNotificationPermission.DENIED -> {
                crossServiceAnalytics.setUserProfile("osNotification", "OFF")
                // The denied screen is shown at most once per instance, but the OFF profile is set
                // on every call.
                if (!showNotifyOnce) {
                    presenter.requestNotificationPermissionPresenterShowDenied()
                }
                showNotifyOnce = true
                return
            }
            else -> return
        }
    }
}
