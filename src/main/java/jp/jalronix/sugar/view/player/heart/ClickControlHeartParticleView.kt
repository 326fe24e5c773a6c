/*
 * Draws a single half-transparent heart that rises from a set origin point, using the confetti
 * library. A layout listener fills in the horizontal spread once the view's width is known. The
 * origin is set from outside. Each startHeartAnimation call launches a new ConfettiManager drawing
 * on this view, and detaching terminates the current one.
 */
package jp.jalronix.sugar.view.player.heart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.confetto.Confetto
import jp.jalronix.sugar.R
import java.util.Random
import kotlin.math.roundToInt
import android.widget.FrameLayout

class ClickControlHeartParticleView : FrameLayout, HeartParticleVelocity {

    var origin: Point = Point()

    /**
     * Stays zero until the first layout, so a heart started before then has no horizontal spread.
     */
    private var velocityX: Float = 0f
    /**
     * Upward speed scaled by screen density; for example, density 2 gives -200.
     */
    private val velocityY = calcVelocityY(context.resources.displayMetrics.density)

    private val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.mipmap.heart_me)
    private var confettiManager: ConfettiManager? = null

    /**
     * Every confetto is drawn with the same decoded heart bitmap.
     */
    private val generator: ConfettoGenerator = object : ConfettoGenerator {
        override fun generateConfetto(random: Random): Confetto = CustomBitmapConfetto(bitmap)
    }

    constructor(context: Context) : super(context, null) {
        // Width only means something after layout. Otherwise the value is computed on the first
        // layout change, and the listener removes itself so it runs once.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            velocityX = calcVelocityDeviationX(width)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    velocityX = calcVelocityDeviationX(v.width)
                }
            })
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            velocityX = calcVelocityDeviationX(width)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    velocityX = calcVelocityDeviationX(v.width)
                }
            })
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(context, attrs, defStyleAttrs) {
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            velocityX = calcVelocityDeviationX(width)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    velocityX = calcVelocityDeviationX(v.width)
                }
            })
        }
    }

    fun startHeartAnimation() {
        // Centers the bitmap on origin: origin (100, 200) with a 40x40 bitmap starts at (80, 180).
        val initX = (origin.x - bitmap.width / 2f).roundToInt()
        val initY = (origin.y - bitmap.height / 2f).roundToInt()
        val parent = ConfettiSource(initX,initY)
        // One initial confetto, a zero emission rate and a 100 ms emission window give a single
        // heart. Its horizontal velocity is 0 plus a random deviation of up to velocityX, and its
        // vertical velocity is fixed with no deviation.
        confettiManager = ConfettiManager(context, generator, parent, this)
                .setEmissionDuration(100)
                .setEmissionRate(0f)
                .setNumInitialCount(1)
                .setVelocityX(0f, velocityX)
                .setVelocityY(velocityY,0f)
                .animate()
    }

    override fun onDetachedFromWindow() {
        confettiManager?.terminate()
        confettiManager = null
        super.onDetachedFromWindow()
    }
}
