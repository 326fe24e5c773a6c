/*
 * A fixed-size square control that stacks an image button and a count label, and sends candy
 * amounts while the button is held. ACTION_DOWN records when the press began and schedules a chain
 * of timer ticks. Each tick uses the elapsed time to pick a stage from the rate table. It then
 * sends that stage's amount to the listener, launches flying candies and runs the stage's looping
 * vibration. ACTION_UP or ACTION_CANCEL removes the pending tick and stops vibrating, and a
 * release before anything was sent counts as a tap that sends 1. The timer code shares
 * autoFireFrom, running, sentAtLeastOne and vibrationStarting, and every tick reads count.
 */
package jp.jalronix.sugar.view.player.wager.animations

import android.content.Context
import android.graphics.Point
import android.graphics.Typeface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton

import com.karumi.weak.WeakReferenceDelegate

import jp.jalronix.sugar.R
import jp.jalronix.sugar.infrastructure.convert
import jp.jalronix.sugar.viewSupport.isVerticallyLong

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class WagerButtonBase : ViewGroup {

    companion object {
        private const val SIZE = 50
        private const val TOP_OFFSET = 34
        private const val TEXT_BOX_HEIGHT = 10
        private const val CANDY_VERTIVAL_OFFSET = -4
        private const val FONT_SIZE = 6
        private const val VIBRATION_CLICK_DURATION = 25L

        /**
         * Counts above this show as "9,999+".
         */
        private const val MAX_VALUE = 9999

        /**
         * The overrides compare array contents, because the generated data-class equality compares
         * arrays by reference; vibrationStart relies on this to tell whether the same waveform is
         * already playing.
         */
        private data class VibrationSetting(
            val timings: LongArray,
            val amp: IntArray,
            val repeatOffset: Int = 0,
        ) {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as VibrationSetting

                if (!timings.contentEquals(other.timings)) return false
                if (!amp.contentEquals(other.amp)) return false
                return repeatOffset == other.repeatOffset
            }

            override fun hashCode(): Int {
                var result = timings.contentHashCode()
                result = 31 * result + amp.contentHashCode()
                result = 31 * result + repeatOffset
                return result
            }
        }

        /**
         * A stage starts timeAfterMillSec after the press, and from then on each tick, every
         * intervalMillSec, sends amount, launches animationNum candies at animationSpeed and plays
         * the given vibration.
         */
        private data class WagerRate(
            val timeAfterMillSec: Long,
            val intervalMillSec: Long,
            val amount: Int,
            val animationSpeed: Float,
            val animationNum: Int,
            val vibration: VibrationSetting,
        )

        /**
         * Timings alternate off and on with matching amplitudes, and repeatOffset 0 loops from the
         * start, so weak pulses 25 ms every 125 ms, middle every 75 ms and strong every 50 ms.
         */
        private val vibrationWeak = VibrationSetting(longArrayOf(100, 25), intArrayOf(0, 255))
        private val vibrationMiddle = VibrationSetting(longArrayOf(50, 25), intArrayOf(0, 255))
        private val vibrationStrong = VibrationSetting(longArrayOf(25, 25), intArrayOf(0, 255))

        /**
         * During the first 300 ms, amount 0 ticks only keep the chain alive. Up to 3 s, each 50 ms
         * tick sends 1 (about 20 per second), up to 6 s it sends 7, and after that 67 with two
         * candies.
         */
        private val touchWagerRateEverySecs = arrayListOf(
            WagerRate(
                timeAfterMillSec = 0,
                intervalMillSec = 50.0.roundToLong(),
                amount = 0,
                animationSpeed = 1f,
                animationNum = 1,
                vibration = vibrationWeak
            ),
            WagerRate(
                timeAfterMillSec = 300L,
                intervalMillSec = 50.0.roundToLong(),
                amount = 1,
                animationSpeed = 1f,
                animationNum = 1,
                vibration = vibrationWeak
            ),
            WagerRate(
                timeAfterMillSec = 3_000L,
                intervalMillSec = 50.0.roundToLong(),
                amount = 7,
                animationSpeed = 1.5f,
                animationNum = 1,
                vibration = vibrationMiddle
            ),
            WagerRate(
                timeAfterMillSec = 6_000L,
                intervalMillSec = 50.0.roundToLong(),
                amount = 67,
                animationSpeed = 2f,
                animationNum = 2,
                vibration = vibrationStrong
            ),
        )
    }

    interface Listener {
        fun onCandySendRequest(amount: Int)
    }

    var listener: Listener? = null

    /**
     * On API 31 and above this uses the VibratorManager default vibrator, falling back to
     * VIBRATOR_SERVICE when that yields null; below API 31 it always uses VIBRATOR_SERVICE.
     */
    private val vibrator by lazy {
        (if (Build.VERSION.SDK_INT >= 31) {
            val vibratorManager =
                context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager?
            vibratorManager?.defaultVibrator
        } else {
            null
        }) ?: (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
    }

    private val textView by lazy {
        TextView(context).also { textView ->
            textView.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            textView.typeface = Typeface.create("noto-sans", Typeface.BOLD)
            textView.setTextColor(textView.context.getColor(android.R.color.white))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FONT_SIZE.toFloat())
        }
    }

    private val imageButton by lazy {
        AppCompatImageButton(context).also { button ->
            button.setBackgroundColor(button.context.getColor(android.R.color.transparent))
            val metrics = button.context.resources.displayMetrics!!

            if (metrics.isVerticallyLong()) {
                button.setImageResource(R.drawable.button_wager_blackbg_adapt)
            } else {
                button.setImageResource(R.drawable.button_wager_whitebg_adapt)
            }

            button.setOnTouchListener { _, event ->
                if (event == null) {
                    return@setOnTouchListener false
                }
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> startTimer()
                    // If the hold already sent something, or there is nothing to send, release
                    // only stops. Otherwise the press ended inside the zero-amount stage, so it
                    // acts as a tap that sends 1 with a single click buzz.
                    MotionEvent.ACTION_UP -> {
                        if (sentAtLeastOne || count <= 0) {
                            invalidateTimer()
                            vibrationStop()
                        } else {
                            invalidateTimer()
                            send(1, 1f, 1)
                            vibrationOneShot()
                        }
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        invalidateTimer()
                        vibrationStop()
                    }
                }
                // This runs for every event, including DOWN and MOVE, and its result becomes the
                // touch listener's return value.
                button.performClick()
            }
        }
    }

    /**
     * Each constructor adds the button before the label, so the label draws on top, then shows the
     * initial "0".
     */
    constructor(context: Context) : super(context) {
        addView(imageButton)
        addView(textView)
        updateCountText()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        addView(imageButton)
        addView(textView)
        updateCountText()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        addView(imageButton)
        addView(textView)
        updateCountText()
    }

    /**
     * Forwarding the state to the inner button matters because Android skips a disabled view's
     * touch listener; onTimer also checks isEnabled to stop a hold in progress.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        imageButton.isEnabled = enabled
    }

    /**
     * The animation view is held through a weak-reference delegate, so it can read null later even
     * after being set.
     */
    var flyingCandyAnimationView by WeakReferenceDelegate<FlyingCandyAnimationView?>()

    var count: Int = 0
        set(value) {
            field = value
            updateCountText()
        }

    private fun updateCountText(){
        // Setting text can request a layout, so during a layout pass the update is posted to run
        // afterwards.
        if (isInLayout) {
            post { updateCountText() }
        } else {
            // For example, count 12345 shows "9,999+", -3 shows "0" and 1234 shows "1,234", with
            // the separator taken from the default locale.
            val p = if (count > MAX_VALUE) "+" else ""
            val c = max(min(count, MAX_VALUE), 0)
            val s = String.format("%,d", c)

            textView.text = s + p
        }
    }


    /**
     * The size is always exactly SIZE dp, whatever the parent offers; at density 3 this is 150 px
     * on both sides.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size =
            MeasureSpec.makeMeasureSpec(
                (resources.displayMetrics.density * SIZE).roundToInt(),
                MeasureSpec.EXACTLY
            )
        super.onMeasure(size, size)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val density = resources.displayMetrics.density

        val metrics = textView.paint.fontMetrics
        // The gap between the font's top and its ascent line is subtracted so the glyphs start
        // near 34 dp instead of leaving the font's top padding above them; the label box is 10 dp
        // tall.
        val ascent = abs(metrics.top - metrics.ascent)

        val top = (TOP_OFFSET * density).roundToInt() - ascent
        textView.layout(
            0,
            top.roundToInt(),
            (SIZE * density).roundToInt(),
            (top + (TEXT_BOX_HEIGHT * density)).roundToInt()
        )

        imageButton.layout(
            0,
            0,
            (SIZE * density).roundToInt(),
            (SIZE * density).roundToInt()
        )
    }

    /**
     * This is the press start time, and null when no hold is active; setNextTimer does nothing
     * while it is null, which ends the tick chain.
     */
    private var autoFireFrom: Long? = null
    private var running: Runnable? = null

    // Picks the latest stage whose start time has already passed since the press began
    private fun wagerRate(autoFireFrom: Long): WagerRate {
        // At 4 s after the press, diff is 4000, the 6000 stage is skipped and the 3000 stage is
        // chosen. A negative diff, as when the wall clock moves back, matches nothing and falls
        // back to the list's last entry.
        val diff = System.currentTimeMillis() - autoFireFrom

        return touchWagerRateEverySecs
            .sortedBy { it.timeAfterMillSec }
            .reversed().firstOrNull { it.timeAfterMillSec <= diff } ?: touchWagerRateEverySecs.last()
    }

    internal fun startTimer() {
        // Clearing first keeps a repeated DOWN from leaving an older tick pending, and resets
        // sentAtLeastOne for the new press.
        invalidateTimer()
        autoFireFrom = System.currentTimeMillis()
        setNextTimer()
    }

    /**
     * The stage is fixed when the tick is scheduled, not when it fires, and running keeps the one
     * pending runnable so invalidateTimer can remove it.
     */
    private fun setNextTimer() {
        autoFireFrom?.let { autoFireFrom ->
            val rate = wagerRate(autoFireFrom)
            val runnable = Runnable { onTimer(rate) }
            running = runnable
            handler.postDelayed(runnable, rate.intervalMillSec)
        }
    }

    private fun onTimer(rate: WagerRate) {
        // The chain stops once count reaches 0 or the view is disabled. Zero-amount ticks only
        // reschedule, so sentAtLeastOne stays false and a short press still falls through to the
        // tap send.
        if (count > 0 && isEnabled) {
            if (rate.amount > 0) {
                sentAtLeastOne = true
                send(rate.amount, rate.animationSpeed, rate.animationNum)
                vibrationStart(rate.vibration)
            }
            running = null
            setNextTimer()
        } else {
            invalidateTimer()
            vibrationStop()
        }
    }

    internal var sentAtLeastOne = false

    /**
     * Clearing autoFireFrom also turns any later setNextTimer call into a no-op.
     */
    internal fun invalidateTimer() {
        running?.let { handler.removeCallbacks(it) }
        autoFireFrom = null
        sentAtLeastOne = false
    }

    internal fun send(amount: Int, animationSpeed: Float, animationNum: Int) {
        // The amount is capped at the current count, so with count 5 the strong stage sends 5
        // instead of 67.
        val amount = min(this.count, amount)

        listener?.onCandySendRequest(amount)
        flyingCandyAnimationView?.also { flyingCandyAnimationView ->
            val density = resources.displayMetrics.density
            // The launch point is 25 dp, 21 dp in this view's coordinates, converted to the
            // animation view's coordinates so each candy starts there.
            val x = (25 * density).roundToInt()
            val y = (21 * density).roundToInt()
            val pos = Point(x, y).convert(this, flyingCandyAnimationView)


            repeat(animationNum) {
                this.flyingCandyAnimationView?.addCandy(pos.x.toFloat(), pos.y.toFloat(), animationSpeed)
            }
        }
    }

    /**
     * API 29 and above uses the predefined click effect, API 26 to 28 a 25 ms one-shot at default
     * amplitude, and older versions the duration-only call.
     */
    internal fun vibrationOneShot() {
        if (Build.VERSION.SDK_INT >= 29) {
            val vibe = VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
            vibrator.vibrate(vibe)
        } else if (Build.VERSION.SDK_INT >= 26) {
            val vibe = VibrationEffect.createOneShot(
                VIBRATION_CLICK_DURATION,
                VibrationEffect.DEFAULT_AMPLITUDE
            )
            vibrator.vibrate(vibe)
        } else {
            vibrator.vibrate(VIBRATION_CLICK_DURATION)
        }
    }


    private var vibrationStarting: VibrationSetting? = null

    private fun vibrationStart(setting: VibrationSetting) {
        // Returning when the same waveform is already playing keeps each 50 ms tick from
        // restarting it. A new stage's waveform first stops the old one.
        if (vibrationStarting == setting) return
        if (vibrationStarting != null) {
            vibrationStop()
        }
        vibrationStarting = setting

        if (Build.VERSION.SDK_INT >= 26) {
            val vibe = VibrationEffect.createWaveform(setting.timings, setting.amp, setting.repeatOffset)
            vibrator.vibrate(vibe)
        } else {
            // This older call takes only the timings, so the amplitude array is not passed; the 0,
            // 255 pairs already line up with its off/on alternation.
            vibrator.vibrate(setting.timings, setting.repeatOffset)
        }
    }

    internal fun vibrationStop() {
        // Clearing the setting lets the next vibrationStart play even an identical waveform again.
        vibrationStarting = null
        vibrator.cancel()
    }
}
