/*
 * HLS receive contract: a media3 PlayerView, a visibility flag and a close notice.
 */
package jp.jalronix.sugar.domain.player.view

import androidx.media3.ui.PlayerView

interface HttpLiveStreamingReceiveView {
    var isHidden: Boolean

    val playerView: PlayerView
    fun onPlayerWillClose()
}
