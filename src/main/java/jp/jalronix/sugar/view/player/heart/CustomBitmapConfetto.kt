/*
 * Draws a confetto's bitmap rotated about its own center, at the position the confetti library
 * gives it.
 */
package jp.jalronix.sugar.view.player.heart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.github.jinatonic.confetti.confetto.BitmapConfetto

class CustomBitmapConfetto(val bitmap: Bitmap) : BitmapConfetto(bitmap) {
    private val bitmapCenterX = bitmap.width / 2f
    private val bitmapCenterY = bitmap.height / 2f
    override fun drawInternal(canvas: Canvas?, matrix: Matrix?, paint: Paint?, x: Float, y: Float, rotation: Float, percentageAnimated: Float) {
        // Because both steps are pre-operations, the bitmap is rotated in its own coordinates
        // before it is moved to (x, y). With no matrix, nothing is drawn.
        matrix?.let { m ->
            m.preTranslate(x, y)
            m.preRotate(rotation, bitmapCenterX, bitmapCenterY)
            // Draw the heart half transparent
            paint?.alpha = 128
            canvas?.drawBitmap(bitmap, matrix, paint)
        }
    }
}
