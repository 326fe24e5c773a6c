/*
 * Received byte counts for video and audio, kept as BigInteger so large totals cannot overflow.
 */
package jp.jalronix.sugar.domain.player.connection

import java.math.BigInteger

data class ReceivedBytes(val video: BigInteger, val audio: BigInteger)
