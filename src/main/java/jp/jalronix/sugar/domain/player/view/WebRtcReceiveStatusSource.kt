/*
 * Reports silence from the interval received-byte counts. If the stats or a count is null, both
 * flags are false.
 */
package jp.jalronix.sugar.domain.player.view

import jp.jalronix.sugar.domain.player.connection.WebRtcReceiveStats
import java.math.BigInteger

interface WebRtcReceiveStatusSource {
    val stats: WebRtcReceiveStats?

    val noReceiveAudio: Boolean
        get() = stats?.intervalReceivedBytes?.audio == BigInteger.ZERO

    /**
     * True only when the video byte count is exactly zero.
     */
    val noReceiveVideo: Boolean
        get() = stats?.intervalReceivedBytes?.video == BigInteger.ZERO
}
