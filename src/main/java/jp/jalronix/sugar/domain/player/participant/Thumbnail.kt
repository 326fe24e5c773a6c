/*
 * Wraps a Bitmap with an explicit release, which owners must call when done.
 */
package jp.jalronix.sugar.domain.player.participant

import android.graphics.Bitmap

interface Thumbnail {
    val bitmap: Bitmap

    fun release()
}
