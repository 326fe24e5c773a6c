/*
 * Supplies WorkManager with FirebaseMessagingHandleWorker instances built from injected
 * repositories, storages, the notification presenter and environment settings. WorkManager calls
 * createWorker with the class name of each worker it is about to run, and only that one class is
 * constructed here. Every dependency given to the factory at construction is passed into each
 * worker it creates, so those objects are shared between them. Any other class name yields null,
 * which leaves construction to the default factory.
 */
package jp.jalronix.sugar.view.notification.handler

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.squareup.moshi.Moshi
import jp.jalronix.sugar.domain.front.follow.FrontTokenCacheStorage
import jp.jalronix.sugar.domain.front.follow.SessionTokenCacheStorage
import jp.jalronix.sugar.domain.front.notification.DeviceTokenLocalRepository
import jp.jalronix.sugar.domain.front.session.SessionRepository
import jp.jalronix.sugar.domain.local.notification.MuteArtistNotificationRepository
import jp.jalronix.sugar.domain.local.notification.NotificationSettingRepository
import jp.jalronix.sugar.domain.local.notification.RecentlyStartLiveNotificationRepository
import jp.jalronix.sugar.viewSupport.Environments

class FirebaseMessagingHandleWorkerFactory(

    private val moshi: Moshi,
    private val notificationRepository: NotificationSettingRepository,
    private val sessionRepository: SessionRepository,
    private val recentlyStartLiveNotificationRepository: RecentlyStartLiveNotificationRepository,
    private val deviceTokenLocalRepository: DeviceTokenLocalRepository,
    private val frontTokenCacheStorage: FrontTokenCacheStorage,
    private val notificationPresenter: NotificationPresenter,
    private val muteArtistNotificationRepository: MuteArtistNotificationRepository,
    private val sessionTokenCacheStorage: SessionTokenCacheStorage,
    private val environments: Environments

    ) : WorkerFactory() {


    @Suppress("UNCHECKED_CAST")
    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {

        // The match is on the fully qualified class name, so moving or renaming the worker class
        // changes which names reach this branch.
        return if (workerClassName == FirebaseMessagingHandleWorker::class.java.name) {
            // The arguments after moshi are passed by position, so their order here must match the
            // worker constructor's parameter order exactly.
            FirebaseMessagingHandleWorker(
                appContext = appContext,
                params = workerParameters,
                moshi = moshi,
                notificationRepository,
                sessionRepository,
                recentlyStartLiveNotificationRepository,
                deviceTokenLocalRepository,
                frontTokenCacheStorage,
                notificationPresenter,
                muteArtistNotificationRepository,
                sessionTokenCacheStorage,
                environments
            )
        } else {
            // Delegate creation of other workers back to the default implementation.
            // Return null so that the default WorkerFactory takes over and
            // creates the Worker.
            null
        }

    }
}
