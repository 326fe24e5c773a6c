/*
 * Answers or rejects the incoming call on the connection service's current instance when this
 * broadcast arrives. A nested player Intent is read from the broadcast extras, then a
 * SessionUnderlyingArgument is read from that nested intent. Only when both exist is the
 * connection made active and the player activity started. Otherwise the call is disconnected as
 * REJECTED. Read failures become null, so they also end in rejection.
 */
package jp.jalronix.sugar.view.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.telecom.DisconnectCause

import jp.jalronix.sugar.view.player.SessionUnderlyingArgument

class SugarTelecomAnswerReceiver : BroadcastReceiver() {
    companion object {
        const val INTENT_ANSWER_CALL = "SUGAR_TELECOM_ANSWER_CALL"
        const val EXTRA_PLAYER_INTENT = "playerIntent"
    }

    /**
     * Uses the typed lookup on API 33 and later, and the deprecated untyped lookup with a safe
     * cast below that; anything thrown yields null.
     */
    private fun fetchPlayerIntent(intent: Intent): Intent? {
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_PLAYER_INTENT, Intent::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_PLAYER_INTENT) as? Intent
            }
        } catch (th: Throwable) {
            null
        }
    }

    private fun fetchPlayerArgs(context: Context, intent: Intent): SessionUnderlyingArgument? {
        return try {
            // Lets the app's own Parcelable type be resolved when the nested intent's extras are
            // unparceled.
            intent.setExtrasClassLoader(context.classLoader)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("argument", SessionUnderlyingArgument::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("argument") as? SessionUnderlyingArgument
            }
        } catch (th: Throwable) {
            null
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // With no service instance or no incoming connection, the broadcast is ignored before the
        // intent is even checked.
        val target = SugarTelecomConnectionService.currentInstance?.incomingCall?.connection ?: return
        if (intent == null) {
            return
        }
        context ?: return
        val playerIntent = fetchPlayerIntent(intent)
        // The argument is taken from the player intent, not from the broadcast intent, so it is
        // what the started activity will receive.
        val playerArgs = playerIntent?.let { it2 -> fetchPlayerArgs(context, it2) }
        if (playerIntent != null && playerArgs != null) {
            target.setActive()
            context.startActivity(playerIntent)
        } else {
            // A missing player intent or a missing argument both end the call as rejected instead
            // of leaving it ringing.
            target.setDisconnected(DisconnectCause(DisconnectCause.REJECTED))
        }
    }
}
