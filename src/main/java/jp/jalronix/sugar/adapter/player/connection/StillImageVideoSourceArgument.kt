/*
 * Groups a bitmap source, a video mode and a nullable caption into one immutable value.
 */
package jp.jalronix.sugar.adapter.player.connection

import jp.jalronix.sugar.adapter.player.connection.media.BitmapSource
import jp.jalronix.sugar.domain.player.connection.VideoMode

data class StillImageVideoSourceArgument(
    val bitmapSource: BitmapSource,
    val mode: VideoMode,
    val caption: String?
)
