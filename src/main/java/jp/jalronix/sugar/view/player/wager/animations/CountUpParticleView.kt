/*
 * Bursts 25 halo particles from a point given relative to another view, each shrinking and fading
 * out over one second. startAnimation converts the point into this layout's coordinates and starts
 * a ConfettiManager that emits every particle at once from there. All particles share the lazily
 * decoded bitmap, and the nested CustomConfetto draws it centred on each particle's position,
 * scaled by that particle's random factor and by the animation's progress.
 */
package jp.jalronix.sugar.view.player.wager.animations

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

import java.util.Random

import jp.jalronix.sugar.R
import jp.jalronix.sugar.infrastructure.convert

import kotlin.math.roundToInt

class CountUpParticleView: FrameLayout {
    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    private val particle by lazy {
        BitmapFactory.decodeResource(resources, R.drawable.countup_halo_particle)
    }
    private val generator by lazy {
        ConfettoGenerator { random ->
            CustomConfetto(particle, resources.displayMetrics.density, random)
        }
    }

    fun startAnimation(fromView: View, point: Point) {
        val convert = convert(point, fromView, this)
        val source = ConfettiSource(convert.x, convert.y)
        val density = resources.displayMetrics.density
        // A zero emission duration and rate with an initial count of 25 gives one burst and no
        // later particles; velocities are scaled by density so the spread looks alike across
        // screens, and each particle lives 1000 ms.
        ConfettiManager(context, generator, source, this)
            .setEmissionDuration(0)
            .setEmissionRate(0f)
            .setNumInitialCount(25)
            .setVelocityX(0 * density, 300 * density)
            .setVelocityY(0 * density, 300 * density)
            .setTTL(1000)
            .animate()
    }

    internal class CustomConfetto(val bitmap: Bitmap, private val density: Float, random: Random): BitmapConfetto(bitmap) {
        private val bitmapDensity = 3F //bitmapのdensityはxxhdpiを設定すること
        /**
         * Fixed per particle in the range 0 to 1, so particles start at different sizes but each
         * one shrinks steadily.
         */
        private val randomScale = random.nextFloat()

        override fun drawInternal(
            canvas: Canvas?,
            matrix: Matrix?,
            paint: Paint?,
            x: Float,
            y: Float,
            rotation: Float,
            percentageAnimated: Float) {

            // 基準となる画像(画像サイズ同じ)を時間経過とともに小さくする
            var scale = randomScale * (1f - percentageAnimated)

            // Converts from the asset's xxhdpi density to the screen's: with randomScale 0.5,
            // progress 0.4 and density 2, scale is 0.5 × 0.6 / 3 × 2 = 0.2, so a 90 px bitmap is
            // drawn 18 px wide.
            scale = scale / bitmapDensity * density
            val destSize = SizeF(bitmap.width.toFloat() * scale, bitmap.height.toFloat() * scale)

            // 時間経過とともに小さくしても、x,y位置に対し中央でそろえる
            val left = x - destSize.width / 2
            val top = y - destSize.height / 2

            // 透明度
            paint?.alpha = (255f * (1f - percentageAnimated)).roundToInt()

            // Alpha falls linearly with progress, for example 153 at 40%; the null source
            // rectangle draws the whole bitmap into the destination rectangle.
            canvas?.drawBitmap(
                bitmap,
                null,
                RectF(left, top, left + destSize.width, top + destSize.height),
                paint
            )
        }
    }
}
