/*
 * Stateless singleton factory that hands out headset-state receivers as a plain function.
 */
package jp.jalronix.sugar.view.player

import jp.jalronix.sugar.adapter.player.connection.media.HeadsetStateBroadcastReceiver

internal object HeadsetStateBroadcastReceiverFactory : () -> HeadsetStateBroadcastReceiver {

    override fun invoke(): HeadsetStateBroadcastReceiver {
        // Builds a fresh receiver on every call, so no instance is shared.
        return HeadsetStateBroadcastReceiver()
    }
}
