/*
 * Holds a thumbnail as Base64 text and decodes it into a Bitmap only on first access, reusing the
 * cached Bitmap until release recycles and drops it, after which the next access decodes again.
 */
package jp.jalronix.sugar.adapter.player

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import jp.jalronix.sugar.domain.player.participant.Thumbnail

/**
 * Base64形式でデータを保持する[Thumbnail]のデータアダプタ。
 *
 * JSONからの読み込み用にmoshiのアダプターが用意されている。
 */
class Base64ThumbnailImpl(val data: String) : Thumbnail {

    override val bitmap: Bitmap
        get() {
            if (bmpCache == null) {
                val bytes = Base64.decode(data, 0) ?: throw IllegalArgumentException("can't decode.")
                bmpCache = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
            return bmpCache!!
        }

    private var bmpCache: Bitmap? = null

    override fun release() {
        bmpCache?.recycle()
        bmpCache = null
    }
}
