/*
 * Rejects the tracked incoming call on any broadcast, disconnecting its connection with cause
 * REJECTED.
 */
package jp.jalronix.sugar.view.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telecom.DisconnectCause

class SugarTelecomRejectReceiver : BroadcastReceiver() {
    companion object {
        const val INTENT_REJECT_CALL = "SUGAR_TELECOM_REJECT_CALL"
    }

    /**
     * Does nothing when no call is tracked; the intent's contents are never read.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        SugarTelecomConnectionService.currentInstance
            ?.incomingCall
            ?.connection
            ?.setDisconnected(DisconnectCause(DisconnectCause.REJECTED))
    }
}
