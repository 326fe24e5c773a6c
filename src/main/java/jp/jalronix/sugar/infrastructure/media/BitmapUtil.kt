/*
 * Scales a bitmap to fit inside a target size while keeping its aspect ratio.
 */
package jp.jalronix.sugar.infrastructure.media

import android.graphics.Bitmap
import android.util.Size

import kotlin.math.min

/**
 * Bitmapに対するユーティリティ
 */
class BitmapUtil {

    companion object {

        fun resizeAspectFit(targetSize: Size, bmp: Bitmap): Bitmap {
            val scaleX = targetSize.width.toDouble() / bmp.width.toDouble()
            val scaleY = targetSize.height.toDouble() / bmp.height.toDouble()
            // The smaller ratio makes both sides fit. A 400x200 bitmap into 100x100 gives
            // min(0.25, 0.5) = 0.25, so the result is 100x50; toInt truncates fractions.
            val scaleRatio = min(scaleX, scaleY)
            return Bitmap.createScaledBitmap(bmp, (bmp.width * scaleRatio).toInt(), (bmp.height * scaleRatio).toInt(), true)
        }
    }
}
