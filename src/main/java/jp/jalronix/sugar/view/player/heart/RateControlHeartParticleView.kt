/*
 * Emits heart confetti from a point at a rate tied to how fast a score grows. onNewScore turns
 * each score rise into a per-second birth rate and keeps it as the pending request. A coroutine
 * loop, started on demand, consumes that request at most once every DURATION, starting a new
 * ConfettiManager burst and moving the baseline score forward. Horizontal spread depends on the
 * view's width, so it is set at init or after the first layout. Detaching stops both the current
 * burst and the loop.
 */
package jp.jalronix.sugar.view.player.heart

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import jp.jalronix.sugar.R
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 点数の増え方に応じたレートでハートを発生させる
 */
class RateControlHeartParticleView: FrameLayout, HeartParticleVelocity {
    companion object {
        /** 秒間最大発生レート */
        private const val MAX_BIRTH_RATE = 15f
        /** 全体の持続 millis sec */
        private const val DURATION = 5000L
    }
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var confettiManager: ConfettiManager? = null
    private val bitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.heart_other)
    private val generator = ConfettoGenerator { CustomBitmapConfetto(bitmap) }
    private var loopJob: Job? = null
    /**
     * Baseline for the next difference; it moves only when the loop consumes a request, so every
     * score arriving in between is measured against it.
     */
    private var lastScore: Long? = null
    /**
     * Only the newest pending request is kept; a later onNewScore overwrites one that has not yet
     * been consumed.
     */
    private var nextScore: NextScoreWithRate? = null

    private val coroutineScope = object: CoroutineScope {
        override val coroutineContext: CoroutineContext
            get() = Job() + Dispatchers.Main.immediate
    }

    private val velocityY: Float
    /**
     * Stays 0 until the width is known, so bursts before the first layout have no horizontal
     * spread.
     */
    private var velocityX: Float = 0f

    /**
     * Centre of the emission in this view's coordinates; it is read when each burst starts, so a
     * change applies from the next burst.
     */
    var origin: Point = Point()

    fun onNewScore(newScore: Long) {
        val lastScore = this.lastScore
        // The first score only sets the baseline and starts no hearts.
        if(lastScore == null) {
            this.lastScore = newScore
            return
        }
        // A falling score counts as 0, which gives rate 0.
        val diffScore = (newScore - lastScore).coerceAtLeast(0).toFloat()
        // A rise of 40 gives 40*1000/5000 = 8 hearts per second; a rise of 100 gives 20, which is
        // capped to 15 below.
        val scoreRate =  diffScore * 1000 / DURATION
        val finalRate = min(MAX_BIRTH_RATE, scoreRate)
        nextScore = NextScoreWithRate(finalRate, newScore)
        startLoop()
    }

    private fun startLoop() {
        val loopJob = loopJob
        // A running loop picks up the new request by itself, so no second loop is launched.
        if(loopJob?.isActive == true) return
        this.loopJob = coroutineScope.launch {
            while (true) {
                nextScore?.let { (rate, newScore) ->
                    startHeartAnimation(rate)
                    lastScore = newScore
                    nextScore = null
                }
                // Equal to the emission duration, so a new burst can begin only when the previous
                // one stops emitting.
                delay(DURATION)
            }
        }
    }

    private fun startHeartAnimation(rate: Float) {
        val confettiSource = ConfettiSource(
            (origin.x - bitmap.width/2f).roundToInt(),
            (origin.y - bitmap.height/2f).roundToInt()
        )
        confettiManager = ConfettiManager(context, generator, confettiSource, this)
            .setEmissionDuration(DURATION)
            .setEmissionRate(rate)
            .setVelocityX(0f, velocityX)
            .setVelocityY(velocityY, 0f)
            .animate()
    }

    override fun onDetachedFromWindow() {
        confettiManager?.terminate()
        confettiManager = null
        // Once the loop is cancelled, the active check fails, so a later onNewScore launches a new
        // loop.
        loopJob?.cancel()
        super.onDetachedFromWindow()
    }

    init {
        val density = context.resources.displayMetrics.density
        velocityY = calcVelocityY(density)
        if(ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            velocityX = calcVelocityDeviationX(width)
        } else {
            addOnLayoutChangeListener(object: OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on its first call, so the spread is computed only once.
                    v?.removeOnLayoutChangeListener(this)
                    velocityX = calcVelocityDeviationX(v?.width ?: return)
                }
            })
        }
    }

}
