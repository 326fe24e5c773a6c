/*
 * Telecom connection type that lets observers follow activation and disconnection; subclasses keep
 * and notify the listeners.
 */
package jp.jalronix.sugar.view.call

import android.telecom.Connection
import android.telecom.DisconnectCause

abstract class SugarTelecomConnection : Connection() {
    interface Listener {
        fun onActive()
        fun onDisconnect(cause: DisconnectCause)
    }

    abstract fun addListener(listener: Listener)
    abstract fun removeListener(listener: Listener)
}
