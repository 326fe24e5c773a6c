/*
 * Hands each incoming push message to background work. onMessageReceived copies seven known keys
 * from the message data into WorkManager input. It then enqueues a one-time
 * FirebaseMessagingHandleWorker, which does the actual handling. Keys missing from the payload are
 * passed as null, and any keys outside the seven are dropped.
 */
package jp.jalronix.sugar

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import jp.jalronix.sugar.view.notification.handler.FirebaseMessagingHandleWorker

class SugarFirebaseMessagingService: FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // The worker reads these same key names back from its input data, so renaming any of them
        // here breaks handling.
        val oneTimeWorkRequest = OneTimeWorkRequestBuilder<FirebaseMessagingHandleWorker>()
                .setInputData(Data.Builder()
                        .putString("endNotificationOf", message.data["endNotificationOf"])
                        .putString("session", message.data["session"])
                        .putString("notification", message.data["notification"])
                        .putString("scheduledSession", message.data["scheduledSession"])
                        .putString("newComer", message.data["newComer"])
                        .putString("notFollowingSessionStart", message.data["notFollowingSessionStart"])
                        .putString("notFollowingPremiumSessionStart", message.data["notFollowingPremiumSessionStart"])
                        .build())
                .build()
        // No unique-work name is used, so a repeated message enqueues a second, independent job.
        WorkManager
                .getInstance(this)
                .enqueue(oneTimeWorkRequest)
    }
}
