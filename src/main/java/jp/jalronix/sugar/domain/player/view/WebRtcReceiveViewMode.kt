package jp.jalronix.sugar.domain.player.view

/**
 * Selects between a received stream and the local camera preview.
 */
enum class WebRtcReceiveViewMode {
    RECEIVE,

    PREVIEW,
}
