package jp.jalronix.sugar.domain.player.connection

interface WebRtc {

    val device: WebRtcDevice

    var webRtcSetting: WebRtcSetting

    /**
     * listener is nullable and read-only here; setListener assigns it.
     */
    val listener: WebRtcListener?

    val signaling: WebRtcSignaling

    val stats: WebRtcStats

    val endpointPurpose: EndpointPurpose

    val thumbnailCapture: WebRtcThumbnailCapture

    fun setListener(listener: WebRtcListener)

    fun hangUp()
}
