/*
 * Holds camera settings: video mode, back-camera choice and an optional caption.
 */
package jp.jalronix.sugar.adapter.player.connection

import jp.jalronix.sugar.domain.player.connection.VideoMode

data class CameraVideoSourceArgument(
    val mode: VideoMode,
    val useBackCamera: Boolean,
    val caption: String?
)
