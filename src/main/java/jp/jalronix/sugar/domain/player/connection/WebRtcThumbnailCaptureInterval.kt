/*
 * Three capture paces: normal, reduced or suspended.
 */
package jp.jalronix.sugar.domain.player.connection

enum class WebRtcThumbnailCaptureInterval {
    NORMAL,
    REDUCE,
    SUSPEND,
}
