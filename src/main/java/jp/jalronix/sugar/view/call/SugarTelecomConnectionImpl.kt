/*
 * Represents an incoming session call inside Android Telecom. Showing the incoming UI posts a
 * notification for the session and logs "screen_call"; any later non-ringing state cancels that
 * notification. Answer makes the connection active, which notifies listeners and logs
 * "call_answer". Reject, or any other disconnect, notifies listeners with the cause and logs
 * "call_end". Listeners are held weakly in a list that is replaced on each change.
 */
package jp.jalronix.sugar.view.call

import android.content.Context
import android.os.Build
import android.telecom.Connection
import android.telecom.DisconnectCause

import java.lang.ref.WeakReference

import jp.jalronix.sugar.adapter.front.session.RegisteredOtherSessionImpl
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.view.notification.handler.NotificationPresenter

import timber.log.Timber

class SugarTelecomConnectionImpl(
    private val context: WeakReference<Context>,
    private val session: RegisteredOtherSessionImpl,
    private val crossServiceAnalytics: CrossServiceAnalytics,
    private val sugarNotification: NotificationPresenter,
) : SugarTelecomConnection() {
    /**
     * Weak references let unreferenced listeners be collected and then skipped; replacing the list
     * means a notification loop already running keeps iterating its old snapshot.
     */
    private var listeners: List<WeakReference<Listener>> = emptyList()

    override fun addListener(listener: Listener) {
        listeners = listeners + WeakReference(listener)
    }

    override fun removeListener(listener: Listener) {
        val newValue = mutableListOf<WeakReference<Listener>>()
        listeners.forEach {
            // Matches by identity and drops every entry for this listener, duplicates included;
            // cleared references never match, so they stay.
            if (it.get() === listener) {
                return@forEach
            }
            newValue.add(it)
        }
        listeners = newValue
    }

    override fun onStateChanged(state: Int) {
        super.onStateChanged(state)
        Timber.d("state:${Connection.stateToString(state)}")
        // Cancels on every state but ringing, including active and disconnected.
        if (state != STATE_RINGING) {
            sugarNotification.cancelIncomingCallNotification()
        }
        when (state) {
            STATE_ACTIVE -> {
                listeners.forEach {
                    it.get()?.onActive()
                }
                crossServiceAnalytics
                    .sendEvent(
                        "call_answer",
                        mapOf(
                            "artistId" to session.owner.id.toString()
                        )
                    )
            }
            STATE_DISCONNECTED -> {
                listeners.forEach {
                    // disconnectCause is whatever was passed to setDisconnected, for example
                    // REJECTED from onReject.
                    it.get()?.onDisconnect(disconnectCause)
                }
                crossServiceAnalytics
                    .sendEvent(
                        "call_end",
                        mapOf(
                            "artistId" to session.owner.id.toString()
                        )
                    )
            }
        }
    }

    override fun onAnswer() {
        super.onAnswer()
        // Setting active triggers onStateChanged with STATE_ACTIVE, which fires listeners and the
        // answer event.
        setActive()
    }

    override fun onReject() {
        super.onReject()
        setDisconnected(DisconnectCause(DisconnectCause.REJECTED))
    }

    override fun onShowIncomingCallUi() {
        Timber.d("onShowIncomingCallUi()")
        super.onShowIncomingCallUi()
        // Below Android O the call is ended with ERROR and no notification is posted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setDisconnected(DisconnectCause(DisconnectCause.ERROR))
            return
        }
        // The context is only checked here; once it has been cleared, the call ends with ERROR.
        context.get() ?: run {
            setDisconnected(DisconnectCause(DisconnectCause.ERROR))
            return
        }
        sugarNotification.notifyIncomingCallNotification(session)
        crossServiceAnalytics
            .sendEvent(
                "screen_call",
                mapOf(
                    "artistId" to session.owner.id.toString()
                )
            )
    }
}
