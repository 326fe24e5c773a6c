/*
 * Plays a one-shot burst of candy particles over this layout, starting at a point given in another
 * view's coordinates. Three particle bitmaps are decoded lazily on first use, and the generator
 * picks one of them at random for each particle, wrapping it in CustomConfetto. startAnimation
 * maps the point into this view, then has ConfettiManager emit every particle at once with
 * density-scaled speeds and gravity. CustomConfetto draws each particle centred on its position,
 * shrinking and fading it as its animation progresses.
 */
package jp.jalronix.sugar.view.player.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SizeF
import android.view.View
import android.widget.FrameLayout
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import jp.jalronix.sugar.R
import jp.jalronix.sugar.infrastructure.convert
import kotlin.math.roundToInt

class LotStateNotificationParticleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Top horizontal speed in dp per second, multiplied by density before use, e.g. 200 × 2 =
         * 400 px/s at density 2.
         */
        private val MAX_VELOCITY = 200
    }

    private val particle1 by lazy { BitmapFactory.decodeResource(resources, R.drawable.candy_animation_particle01) }
    private val particle2 by lazy { BitmapFactory.decodeResource(resources, R.drawable.candy_animation_particle02) }
    private val particle3 by lazy { BitmapFactory.decodeResource(resources, R.drawable.candy_animation_particle03) }

    private val allPossibleConfetti by lazy { listOf(particle1, particle2, particle3) }


    private val generator by lazy {
        ConfettoGenerator { random ->
            val index = random?.nextInt(allPossibleConfetti.size) ?: 0
            val confetti = allPossibleConfetti[index]
            val dm = resources.displayMetrics.density
            CustomConfetto(confetti, dm)
        }
    }


    fun startAnimation(fromView: View, point: Point) {

        val localPoint: Point = convert(point, fromView, this)
        val confettiSource = ConfettiSource(localPoint.x, localPoint.y)

        val dm = resources.displayMetrics.density
        // A single burst of confetti emitted all at once
        ConfettiManager(context, generator, confettiSource, this)
                .setEmissionDuration(0L)
                .setEmissionRate(0f)
                .setNumInitialCount(25)
                .setVelocityX(0f, MAX_VELOCITY * dm)
                .setVelocityY(100f * dm, 400f * dm)
                .setAccelerationY(dm * 150 * 2)
                .setTTL(1000L)
                .animate()
    }

    internal class CustomConfetto(val bitmap: Bitmap, private val density: Float) : BitmapConfetto(bitmap) {
        override fun drawInternal(canvas: Canvas?, matrix: Matrix?, paint: Paint?, x: Float, y: Float, rotation: Float, percentageAnimated: Float) {

            val reducedAlpha = 1 - percentageAnimated
            // At percentageAnimated 0 on a density-2 screen the scale is 1, so a 40 px bitmap is
            // drawn 40 px wide; halfway through it is 20 px with alpha 128.
            val scale = reducedAlpha / density * 2
            val scaledSize = SizeF(bitmap.width * scale, bitmap.height * scale)
            val offset = SizeF(scaledSize.width / 2f, scaledSize.height / 2f)

            // Subtracting half the scaled size centres the bitmap on (x, y).
            val left = x - offset.width
            val top = y - offset.height
            val right = left + scaledSize.width
            val bottom = top + scaledSize.height

            paint?.alpha = (255 * reducedAlpha).roundToInt()

            canvas?.drawBitmap(bitmap, null, RectF(left, top, right, bottom), paint)
        }
    }

}
