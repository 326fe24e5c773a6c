/*
 * Emits short-lived falling candy particles at points on this layer. Sixteen candy bitmaps are
 * decoded on the IO dispatcher when the view is constructed or attached, and addParticle does
 * nothing until they are stored. Each addParticle call picks a bitmap from its seed and starts a
 * ConfettiManager whose particles fall, shrink and fade. Managers are kept until the view is
 * detached, when they are terminated and any pending load is cancelled.
 */
package jp.jalronix.sugar.view.player.wager.animations

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.FrameLayout

import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator

import jp.jalronix.sugar.R

import kotlin.coroutines.CoroutineContext
import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlyingCandyAnimationParticleLayerView : FrameLayout {
    constructor(context: Context): super(context) {
        startBitmapLoadJob()
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        startBitmapLoadJob()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        startBitmapLoadJob()
    }

    private val coroutineScope = object: CoroutineScope {
        override val coroutineContext: CoroutineContext
            get() = Job() + Dispatchers.Main.immediate
    }
    /**
     * Null until the load finishes; addParticle returns early while it is null.
     */
    private var bitmaps: List<Bitmap>? = null
    private var job: Job? = null
    private val confettiManagers: MutableList<ConfettiManager> = mutableListOf()

    internal fun loadBitmap(resId: Int): Bitmap =
        BitmapFactory.decodeResource(resources, resId)

    private fun startBitmapLoadJob() {
        // Loading runs at most once at a time even though the constructors and onAttachedToWindow
        // all call this; a job cancelled on detach is no longer active, so reattaching before the
        // load finished starts it again.
        if (bitmaps != null) {
            return
        }

        job?.let {
            if (it.isActive) {
                return
            }
        }
        // The job runs on Main.immediate, so bitmaps is assigned on the main thread after decoding
        // on IO; it is stored so detaching can cancel it.
        job = coroutineScope.launch {
            bitmaps = withContext(Dispatchers.IO) {
                listOf(
                    loadBitmap(R.drawable.candy_animation_particle01),
                    loadBitmap(R.drawable.candy_animation_particle02),
                    loadBitmap(R.drawable.candy_animation_particle03),
                    loadBitmap(R.drawable.candy_animation_particle04),
                    loadBitmap(R.drawable.candy_animation_particle05),
                    loadBitmap(R.drawable.candy_animation_particle06),
                    loadBitmap(R.drawable.candy_animation_particle07),
                    loadBitmap(R.drawable.candy_animation_particle08),
                    loadBitmap(R.drawable.candy_animation_particle09),
                    loadBitmap(R.drawable.candy_animation_particle10),
                    loadBitmap(R.drawable.candy_animation_particle11),
                    loadBitmap(R.drawable.candy_animation_particle12),
                    loadBitmap(R.drawable.candy_animation_particle13),
                    loadBitmap(R.drawable.candy_animation_particle14),
                    loadBitmap(R.drawable.candy_animation_particle15),
                    loadBitmap(R.drawable.candy_animation_particle16)
                )
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startBitmapLoadJob()
    }

    override fun onDetachedFromWindow() {
        // Cancelling the load and terminating every manager stops pending work and running
        // animations for this layer.
        job?.cancel()
        confettiManagers.forEach {
            it.terminate()
        }
        confettiManagers.clear()
        super.onDetachedFromWindow()
    }

    fun addParticle(x: Float, y: Float, seed: Int = 0) {
        val bitmaps = this.bitmaps ?: return

        // The seed wraps around the list: with 16 bitmaps, seed 18 selects index 2.
        val bitmap = bitmaps[seed % bitmaps.size]
        val density = resources.displayMetrics.density
        // Chosen once per call in the range 1.0 to 1.4, so every particle from this call shares
        // it; the generator ignores the random the library passes in.
        val randomScale = (0.4f * Random.nextFloat()) + 1f //拡大側へランダム

        val generator = ConfettoGenerator { random ->
            CustomConfetto(bitmap, randomScale)
        }
        // toInt drops the fractional part of the coordinates.
        val source = ConfettiSource(x.toInt(), y.toInt())

        // The manager is kept so onDetachedFromWindow can terminate it. Opacity is 1 minus
        // progress, vertical velocity is scaled by density, and a positive y acceleration of 500
        // density-scaled units pulls particles down the screen until their 1000 ms lifetime ends.
        confettiManagers.add(
            ConfettiManager(context, generator, source, this)
                .enableFadeOut { percentageAnimated ->
                    1 - percentageAnimated
                }
                .setEmissionDuration(0)
                .setEmissionRate(0f)
                .setNumInitialCount(Random.nextInt(1, 2))
                .setVelocityX(0f, 100f * density)
                .setVelocityY(100f * density, 100f * density)
                .setAccelerationY(500f * density)
                .setTTL(1000)
                .animate()
        )
    }

}
