/*
 * Exposes the stats of an optional WebRtc connection as a receive-status source, and gives null
 * when no connection was supplied.
 */
package jp.jalronix.sugar.view.player.receive

import jp.jalronix.sugar.domain.player.connection.WebRtc
import jp.jalronix.sugar.domain.player.connection.WebRtcReceiveStats
import jp.jalronix.sugar.domain.player.view.WebRtcReceiveStatusSource

class WebRtcReceiveStatusSourceImpl(private val webRtc: WebRtc?) : WebRtcReceiveStatusSource {
    override val stats: WebRtcReceiveStats?
        get() = webRtc?.stats
}
