/*
 * Audio input that attaches to an RtpSender, exposes a switchable mic flag and must be released
 * after use.
 */
package jp.jalronix.sugar.domain.player.connection

import org.webrtc.RtpSender

interface AudioSource {

    fun attach(audioSender: RtpSender)

    var enableMic: Boolean

    fun release()
}
