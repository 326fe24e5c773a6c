/*
 * Callback through which a WebRtcDevice hands a VideoSource to its listener.
 */
package jp.jalronix.sugar.domain.player.connection

interface WebRtcDeviceListener {
    fun webRtcDevice(webRtcDevice: WebRtcDevice, videoSource: VideoSource)
}
