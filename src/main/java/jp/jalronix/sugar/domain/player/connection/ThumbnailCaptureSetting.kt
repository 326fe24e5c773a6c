/*
 * Thumbnail capture settings: a mutable capture interval and a size that defaults to 45 wide by 60
 * high.
 */
package jp.jalronix.sugar.domain.player.connection

import android.util.Size

data class ThumbnailCaptureSetting(
    var captureInterval: WebRtcThumbnailCaptureInterval,
    val size: Size = Size(45, 60)
)
