/*
 * Passes telecom connection events to the player activity, calling the matching method on
 * activation and on disconnect. The disconnect cause is not passed on.
 */
package jp.jalronix.sugar.view.player

import android.telecom.DisconnectCause
import jp.jalronix.sugar.view.call.SugarTelecomConnection

class TelecomConnectionListener internal constructor(
    private val activity: ParticipantPlayerActivity,
) : SugarTelecomConnection.Listener {
    override fun onActive() = activity.onTelecomSetActive()
    override fun onDisconnect(cause: DisconnectCause) = activity.onTelecomSetDisconnect()
}
