/*
 * Read-only contract exposing one value typed as ReceivedBytes.
 */
package jp.jalronix.sugar.domain.player.connection

interface WebRtcReceiveStats {
    val intervalReceivedBytes: ReceivedBytes
}
