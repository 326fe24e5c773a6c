/*
 * Runs an Android telecom ConnectionService that turns an incoming-call request carrying parcelled
 * Arguments into one tracked call. onCreateIncomingConnection reads the Arguments from the request
 * extras. If no call is tracked and the player isn't running, it builds a connection, starts an
 * 18-second timeout and records the call; otherwise it returns a busy placeholder and shows a
 * notification. The connection listener stops the timer when the call becomes active and cleans up
 * on disconnect, while the timer task marks the call missed and cleans up. cleanup resets
 * incomingCall and currentInstance, which the reject receiver reads.
 */
package jp.jalronix.sugar.view.call

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.DisconnectCause
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import jp.jalronix.sugar.adapter.front.session.RegisteredOtherSessionImpl
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.player.ApplicationState
import jp.jalronix.sugar.view.notification.handler.FollowingSessionStartNotificationData
import jp.jalronix.sugar.view.notification.handler.NotificationMessage
import jp.jalronix.sugar.view.notification.handler.NotificationPresenter
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import timber.log.Timber

class SugarTelecomConnectionService : ConnectionService() {
    companion object {
        /**
         * True from API 26 upward; only then is the connection marked self-managed.
         */
        @JvmField
        val isSupportSelfManaged = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        const val SKIP_SESSION_CHECK_TIME = 60 * 5
        const val SKIP_NOTIFICATION_TIME: Int = 60 * 60

        // 着信のタイムアウト (ミリ秒)
        const val MISSING_CALL_INTERVAL = 18 * 1000L

        /**
         * Set when a real connection is created and cleared in cleanup; the reject receiver
         * reaches the live call through it.
         */
        var currentInstance: SugarTelecomConnectionService? = null

        const val SUGAR_CALL_ACCOUNT = "sugar-call-account"
        const val SUGAR_CALL_LABEL = "SUGAR"
    }

    data class IncomingCall(
        val session: RegisteredOtherSessionImpl,
        val notificationMessage: NotificationMessage,
        val connection: SugarTelecomConnection?
    )

    /**
     * Parcelize lets this travel inside the incoming-call extras bundle under the key "args".
     */
    @Parcelize
    data class Arguments(
        val session: RegisteredOtherSessionImpl,
        val notificationMessage: NotificationMessage
    ) : Parcelable

    /**
     * Non-null means a call is in progress, so any further request gets the busy placeholder until
     * cleanup clears it.
     */
    var incomingCall: IncomingCall? = null
        private set

    private var timer: Timer? = null

    private val crossServiceAnalytics: CrossServiceAnalytics by inject()
    private val applicationState: ApplicationState by inject()
    private val sugarNotification: NotificationPresenter by inject()

    private val connectionListener = object : SugarTelecomConnection.Listener {
        override fun onActive() {
            stopTimeoutTimer()
        }

        override fun onDisconnect(cause: DisconnectCause) {
            this@SugarTelecomConnectionService.cleanup()
        }
    }

    /**
     * Returns null if the extras, the incoming-call bundle or the "args" entry is missing or isn't
     * an Arguments; the service's class loader is set so the parcelled class can be resolved.
     */
    private fun extractArguments(request: ConnectionRequest?): Arguments? =
        request
            ?.extras
            ?.getBundle(TelecomManager.EXTRA_INCOMING_CALL_EXTRAS)
            ?.apply { classLoader = this@SugarTelecomConnectionService.classLoader }
            ?.run {
                // From API 33 the typed overload is used; older versions use the untyped call plus
                // a safe cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    getParcelable("args", Arguments::class.java)
                else {
                    (getParcelable<Parcelable>("args") as? Arguments)
                }
            }

    override fun onCreateIncomingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ): Connection {
        Timber.d("onCreateIncomingConnection()")
        // A request without Arguments throws instead of producing any connection.
        val arguments = extractArguments(request) ?: throw IllegalStateException("argument not found.")

        // Only one call at a time and never while the player runs; a second request arriving while
        // the first still rings takes the busy path below.
        if (incomingCall == null && !applicationState.playerRunning) {
            startTimeoutTimer()
            sendEvent("screen_call")

            val connection =
                SugarTelecomConnectionImpl(
                    WeakReference(applicationContext),
                    arguments.session,
                    crossServiceAnalytics,
                    sugarNotification,
                ).apply {
                    addListener(connectionListener)
                    if (isSupportSelfManaged) {
                        connectionProperties = Connection.PROPERTY_SELF_MANAGED
                    }
                }

            // Recording the call here is what routes later requests to the busy path until cleanup
            // runs.
            incomingCall = IncomingCall(arguments.session, arguments.notificationMessage, connection)
            currentInstance = this
            return connection
        }

        // The placeholder is disconnected as BUSY at once, yet the session is still shown as a
        // notification.
        return DummyConnection().apply {
            setDisconnected(DisconnectCause(DisconnectCause.BUSY))
            showMissingCallNotification(arguments.session, arguments.notificationMessage)
        }
    }

    override fun onCreateIncomingConnectionFailed(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ) {
        super.onCreateIncomingConnectionFailed(connectionManagerPhoneAccount, request)
        val arguments = extractArguments(request) ?: throw IllegalStateException("argument not found.")
        // If telecom couldn't create the connection, the call is still shown as a notification.
        showMissingCallNotification(arguments.session, arguments.notificationMessage)
    }

    // タイムアウト処理
    private fun startTimeoutTimer() {
        // One-shot timer that fires after MISSING_CALL_INTERVAL, 18,000 ms, on the Timer's own
        // thread.
        timer = Timer().apply {
            schedule(makeCancelTask(), MISSING_CALL_INTERVAL)
        }
    }

    private fun stopTimeoutTimer() {
        timer?.cancel()
        timer = null
    }

    private fun makeCancelTask(): TimerTask {
        return object : TimerTask() {
            override fun run() {
                // If the call was already cleaned up, only cleanup runs and finds nothing left to
                // release.
                incomingCall?.let { incoming ->
                    sendEvent("screen_timeoutCall")
                    showMissingCallNotification(incoming.session, incoming.notificationMessage)
                    incoming.connection?.setDisconnected(DisconnectCause(DisconnectCause.MISSED))
                }
                cleanup()
            }
        }
    }

    private fun showMissingCallNotification(
        session: RegisteredOtherSessionImpl,
        notificationMessage: NotificationMessage
    ) {
        sugarNotification.notifyFollowingSessionStartNotification(
            FollowingSessionStartNotificationData(
                notificationMessage,
                session
            )
        )
    }

    private fun sendEvent(name: String) {
        // Sends nothing when no call is tracked or the owner has no id; otherwise the raw id goes
        // out as artistId.
        incomingCall?.session?.owner?.id?.apply {
            crossServiceAnalytics.sendEvent(
                name,
                mapOf("artistId" to rawValue)
            )
        }
    }

    /**
     * Safe to call twice: with no tracked call it only clears the timer and the shared references.
     */
    private fun cleanup() {
        stopTimeoutTimer()
        incomingCall?.connection?.let { connection ->
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                // API26, API27 では destroy の前に切断状態を設定する
                connection.setDisconnected(DisconnectCause(DisconnectCause.LOCAL))
            }
            connection.destroy()
        }
        // Clearing both lets the next request create a real connection again and cuts the reject
        // receiver off from this call.
        currentInstance = null
        incomingCall = null
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Timber.d("onUnbind")
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        super.onDestroy()
    }

    /**
     * Bare Connection used only to answer a request refused as busy.
     */
    private class DummyConnection : Connection()
}
