/*
 * Declares a source that suspends until it can produce a Bitmap.
 */
package jp.jalronix.sugar.adapter.player.connection.media

import android.graphics.Bitmap

/**
 * 画像を取り出すことのできるSource
 */
interface BitmapSource {
    suspend fun get(): Bitmap
}
