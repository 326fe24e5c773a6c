/*
 * One WebRtc connection that bundles its device, settings, optional listener, signaling, stats,
 * purpose and thumbnail capture; hangUp ends it.
 */
package jp.jalronix.sugar.domain.player.connection

interface WebRtc {

    val device: WebRtcDevice

    var webRtcSetting: WebRtcSetting

    /**
     * listener is nullable.
     */
    var listener: WebRtcListener?

    val signaling: WebRtcSignaling

    val stats: WebRtcStats

    val endpointPurpose: EndpointPurpose

    val thumbnailCapture: WebRtcThumbnailCapture

    fun hangUp()
}
