package jp.jalronix.sugar.domain.player.connection

/**
 * All three members are mutable; listener and videoSource may be unset.
 */
interface WebRtcThumbnailCapture {
    var setting: ThumbnailCaptureSetting
    var listener: WebRtcThumbnailCaptureListener?
    var videoSource: VideoSource?
}
