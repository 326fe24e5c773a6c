package jp.jalronix.sugar.domain.player.connection

/**
 * All three members are mutable and nullable, so each may be unset.
 */
interface WebRtcThumbnailCapture {
    var setting: ThumbnailCaptureSetting?
    var listener: WebRtcThumbnailCaptureListener?
    var videoSource: VideoSource?
}
