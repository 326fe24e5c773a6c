/*
 * Wraps a Bitmap as a Thumbnail whose release recycles it, so the bitmap is unusable afterwards.
 */
package jp.jalronix.sugar.adapter.player

import android.graphics.Bitmap
import jp.jalronix.sugar.domain.player.participant.Thumbnail

internal class OneShotBitmapThumbnailImpl(
    override val bitmap: Bitmap,
) : Thumbnail {
    override fun release() {
        bitmap.recycle()
    }
}
