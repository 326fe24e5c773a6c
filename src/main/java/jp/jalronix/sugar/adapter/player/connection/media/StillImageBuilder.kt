/*
 * Letterboxes a source bitmap into a new ARGB_8888 bitmap of exactly width by height: the canvas
 * is filled black, the source is scaled by the smaller of the two ratios so its aspect is kept,
 * and it is drawn centered.
 */
package jp.jalronix.sugar.adapter.player.connection.media

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import kotlin.math.roundToInt

class StillImageBuilder(val width: Int, val height: Int) {
    fun build(bitmap: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        paint.isFilterBitmap = true

        // The black fill stays visible as bars wherever the scaled image does not reach.
        paint.color = Color.BLACK
        canvas.drawRect(0.0f, 0.0f, width.toFloat(), height.toFloat(), paint)
        // For 1280x720 and a 640x640 source, scale is min(2.0, 1.125) = 1.125, giving a 720x720
        // image at left 280, top 0.
        val scale = kotlin.math.min(
            width.toDouble() / bitmap.width,
            height.toDouble() / bitmap.height
        )

        val imageWidth = (bitmap.width.toDouble() * scale).roundToInt()
        val imageHeight = (bitmap.height.toDouble() * scale).roundToInt()
        val imageLeft = ((width - imageWidth) / 2.0).roundToInt()
        val imageTop = ((height - imageHeight) / 2.0).roundToInt()
        canvas.drawBitmap(
            bitmap,
            null,
            Rect(imageLeft, imageTop, imageLeft + imageWidth , imageTop + imageHeight),
            paint
        )
        return result
    }
}
