/*
 * Flies candy images from a start point to a shared target along randomly bent cubic curves. Each
 * addCandy call adds an ImageView and runs a linear ValueAnimator that samples the curve with
 * PathMeasure. Every frame moves the view and passes the point, tagged with a per-candy id, to the
 * particle layer. When an animator ends, its view and the animator itself are removed, and
 * detaching from the window ends every animator still running.
 */
package jp.jalronix.sugar.view.player.wager.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import jp.jalronix.sugar.R
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToLong
import kotlin.math.sign
import kotlin.random.Random

class FlyingCandyAnimationView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private val particle = FlyingCandyAnimationParticleLayerView(context)
    private val bitmap: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.flying_candy)
    private val animators = mutableListOf<Animator>()
    var target = PointF(.0f, .0f)

    init {
        addView(particle)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Iterates a copy because end() fires onAnimationEnd, which removes the animator from the
        // list during the loop.
        animators.toList().forEach { it.end() }
    }

    private fun addCandyView(): View {
        val view = ImageView(this.context)
        view.setImageBitmap(bitmap)
        addView(view, LayoutParams(bitmap.width, bitmap.height))
        return view
    }

    // Builds a curved path from the origin to the target, bending to a random side
    private fun generatePath(targetX: Float, targetY: Float): Path {
        val signumX = sign(targetX)
        val signumY = sign(targetY)
        // A random value in [-200, 199] times density sets both the side the curve bends to and
        // how far the control points are pulled.
        val ran = resources.displayMetrics.density * Random.nextInt(-200, 200)
        val signumRan = sign(ran)
        // The offset keeps the target's sign but is capped by the distance; for example, targetX
        // 300 and ran -100 give x2 = 100.
        val x2 = signumX * min(abs(targetX), abs(ran))
        val y2 = signumY * min(abs(targetY), abs(ran))
        val path = Path()
        // The sign product picks the bend direction, and a zero sign falls to the else branch.
        if (signumX * signumY * signumRan < 0) {
            // The path has no moveTo, so it starts at (0, 0) and all points are relative to the
            // start center.
            path.cubicTo(x2, .0f, targetX, targetY - y2, targetX, targetY)
        } else {
            path.cubicTo(-x2, .0f, targetX - x2, targetY, targetX, targetY)
        }
        return path
    }

    fun addCandy(fromCenterX: Float, fromCenterY: Float, speed: Float) {
        // Returns early because an animator started while detached would never be ended by
        // onDetachedFromWindow.
        if (!isAttachedToWindow) {
            return
        }
        val view = addCandyView()
        val x = fromCenterX - bitmap.width / 2
        val y = fromCenterY - bitmap.height / 2
        view.translationX = x
        view.translationY = y

        val dx = target.x - fromCenterX
        val dy = target.y - fromCenterY
        val path = generatePath(dx, dy)
        // The id groups the particles of one candy.
        val id = counter++
        val measure = PathMeasure(path, false)
        val currentPosition = FloatArray(2)
        val animator = ValueAnimator.ofFloat(.0f, 1f)
        animator.interpolator = LinearInterpolator()
        // Higher speed means a shorter run; speed 2 gives 250 ms.
        animator.duration = (DURATION / speed).roundToLong()
        animator.addUpdateListener {
            // Distance along the curve grows in step with the fraction, so the candy moves at
            // constant speed along the arc.
            measure.getPosTan(measure.length * it.animatedFraction, currentPosition, null)
            val cx = currentPosition[0]
            val cy = currentPosition[1]
            // Offsetting the top-left keeps the image centered on the curve point, while the
            // particle gets the center point itself.
            view.translationX = x + cx
            view.translationY = y + cy
            particle.addParticle(fromCenterX + cx, fromCenterY + cy, id)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeView(view)
                animators.remove(animation)
            }
        })
        animators.add(animator)
        animator.start()
    }

    companion object {
        private const val DURATION = 500L
    }

    /**
     * Increments once per candy and is never reset.
     */
    private var counter = 0
}
