/*
 * Receives a Thumbnail with its WebRtcThumbnailCapture passed first to tell sources apart.
 */
package jp.jalronix.sugar.domain.player.connection

import jp.jalronix.sugar.domain.player.participant.Thumbnail

interface WebRtcThumbnailCaptureListener {
    fun webRtcThumbnailCapture(capture: WebRtcThumbnailCapture, thumbnail: Thumbnail)
}
