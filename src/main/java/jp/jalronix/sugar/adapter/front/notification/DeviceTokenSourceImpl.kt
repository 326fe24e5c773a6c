/*
 * Suspends the caller until Firebase Messaging's token task completes, then resumes with the token
 * wrapped in DeviceTokenImpl. A failed task resumes with its own exception, or with a generic one
 * when it carries none. A successful task with a null result also resumes with an exception.
 */
package jp.jalronix.sugar.adapter.front.notification

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

import jp.jalronix.sugar.domain.front.notification.DeviceToken
import jp.jalronix.sugar.domain.front.notification.DeviceTokenSource

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DeviceTokenSourceImpl : DeviceTokenSource {

    override suspend fun token(): DeviceToken = suspendCoroutine { cont ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
                OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        cont.resumeWithException(task.exception
                                ?: Exception("failed to get token."))
                        // Returning here keeps the continuation from being resumed a second time.
                        return@OnCompleteListener
                    }

                    val token = task.result
                    if (token == null) {
                        cont.resumeWithException(Exception("unexpected token null"))
                        return@OnCompleteListener
                    }

                    cont.resume(DeviceTokenImpl(token))
                }
        )
    }

}
