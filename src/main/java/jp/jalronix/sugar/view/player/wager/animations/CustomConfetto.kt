/*
 * Draws one bitmap particle centred on its position, shrinking linearly from baseScale to zero as
 * the animation runs.
 */
package jp.jalronix.sugar.view.player.wager.animations

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

import com.github.jinatonic.confetti.confetto.Confetto

internal class CustomConfetto(private val bitmap: Bitmap, private val baseScale: Float) : Confetto() {
    override fun getWidth(): Int = bitmap.width

    override fun getHeight(): Int = bitmap.height

    override fun drawInternal(
        canvas: Canvas,
        matrix: Matrix,
        paint: Paint,
        x: Float,
        y: Float,
        rotation: Float,
        percentageAnimated: Float
    ) {
        val scale = baseScale * (1f - percentageAnimated)

        // Moving the bitmap's centre to the origin before scaling keeps it centred on (x, y); with
        // baseScale 1.2 at half progress it is drawn at 0.6 size.
        matrix.apply {
            postTranslate(-bitmap.width / 2f, -bitmap.height / 2f)
            postScale(scale, scale)
            postTranslate(x, y)
        }
        canvas.drawBitmap(bitmap, matrix, paint)
    }
}
