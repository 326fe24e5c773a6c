/*
 * Wraps a Bitmap as a Thumbnail whose release leaves the bitmap untouched.
 */
package jp.jalronix.sugar.adapter.player

import android.graphics.Bitmap

import jp.jalronix.sugar.domain.player.participant.Thumbnail

class ReusableBitmapThumbnailImpl(override val bitmap: Bitmap): Thumbnail {

    override fun release() {
        // do nothing
    }
}
