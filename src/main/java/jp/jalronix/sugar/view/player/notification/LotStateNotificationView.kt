/*
 * Shows a lottery-state banner: a looping Lottie animation with one or two text labels that pops
 * up when a state is set and shrinks away when it returns to null. The outer frame builds one
 * inner view group and forwards state to it; the inner setter calls applyState, which picks the
 * animation, text and colours, starts the pop-up scale and queues timed work on a handler tied to
 * the view's looper. Subviews, animations and the sound pool are set up on attach, and the pool is
 * released on detach. The banner keeps a fixed 1065:108 shape scaled to fit its measure specs.
 */
package jp.jalronix.sugar.view.player.notification

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import android.util.AttributeSet
import android.util.Size
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator

import jp.jalronix.sugar.R
import jp.jalronix.sugar.viewSupport.rich.startAnimations

import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class LotStateNotificationView : FrameLayout {

    /**
     * Stays null in edit mode because setup returns early, so the state getters then return null
     * and the setters do nothing.
     */
    private var innerView: InnerView? = null

    /***************************
     * LotState
     **************************/

    var state: LotStateNotificationType?
        get() = innerView?.state
        set(value) { innerView?.state = value }

    /**
     * Holds the most recent non-null state, which the inner setter keeps even after the banner is
     * hidden.
     */
    var lastNotNullState: LotStateNotificationType?
        get() = innerView?.lastNotNullState
        private set(value) { innerView?.lastNotNullState = value }

    /**
     * Setting state to null pops the banner out but leaves the last non-null state in place, so
     * the second assignment is needed to clear it too.
     */
    fun reset() {
        state = null
        lastNotNullState = null
    }



    /***************************
     * Particle
     **************************/

    var particleView: LotStateNotificationParticleView? = null

    /***************************
     * Lifecycle
     **************************/

    constructor(context: Context) : super(context) { setup() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { setup() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { setup() }

    /**
     * Every constructor ends here, so each path gets exactly one inner view as its only child.
     */
    private fun setup() {
        if (isInEditMode) {
            return
        }
        val inner = InnerView(context)
        innerView = inner
        addView(inner)
    }

    /***************************
     * Inner
     **************************/

    inner class InnerView: ViewGroup {

        constructor(context: Context) : super(context)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

        /**
         * Sound id returned by SoundPool.load; null before prepareSound and after detach, and
         * TALKING plays the chime only when it is set.
         */
        private var dingaling: Int? = null
        var lastNotNullState: LotStateNotificationType? = null
        var state: LotStateNotificationType? = null
            set(value) {
                if (field == value) {
                    return
                }
                if (value != null) {
                    lastNotNullState = value
                }
                field = value
                applyState()
            }
        /**
         * Uses View.getHandler's looper, which exists only while attached, so the first access
         * must come after onAttachedToWindow.
         */
        private val popupManagementHandler: Handler by lazy { Handler(handler.looper) }
        /**
         * Design size of the banner in pixels; onMeasure scales it uniformly to fit, keeping this
         * aspect ratio.
         */
        private val baseSize = Size(1065, 108)
        private val animationView: LottieAnimationView by lazy {
            LottieAnimationView(context).apply {
                imageAssetsFolder = "lotNotification/"
                repeatCount = LottieDrawable.INFINITE
            }
        }
        private val labelView: TextView by lazy { buildTextView() }
        private val labelTalking: TextView by lazy { buildTextView() }
        private fun buildTextView() = TextView(context).apply {
            gravity = Gravity.CENTER
            typeface = Typeface.create("noto-sans", Typeface.BOLD)
        }
        private var soundPool: SoundPool? = null
        /**
         * One stream at most; returns null in edit mode so no audio is set up in previews.
         */
        private fun createSoundPool(): SoundPool? =
            if (!isInEditMode) {
                val attrs = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                val pool = SoundPool.Builder()
                        .setAudioAttributes(attrs)
                        .setMaxStreams(1)
                        .build()
                pool
            } else {
                null
            }

        init {
            // Hidden until a non-null state makes a branch of applyState set it visible.
            visibility = View.GONE
        }

        /**
         * Order matters: subviews exist before the animation loads touch them, and the pool is
         * rebuilt here because detach releases it.
         */
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            setupSubviewsIfNeed()
            prepareAnimations()
            prepareSound()
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            soundPool?.release()
            soundPool = null
            dingaling = null
        }

        /**
         * Subviews stay attached across detach/reattach, so this guard keeps them from being added
         * twice.
         */
        private fun setupSubviewsIfNeed() {
            // Subviews stay attached across detach/reattach
            if (animationView.parent != null) {
                return
            }
            addView(animationView)
            addView(labelView)
            addView(labelTalking)
        }

        /**
         * Each load is posted to the handler; a popUp that runs before these posts clears them,
         * because it removes all pending callbacks.
         */
        private fun prepareAnimations() {
            popupManagementHandler.post { animationView.setAnimation(R.raw.notify_lot_state_shuffle) }
            popupManagementHandler.post { animationView.setAnimation(R.raw.notify_lot_state_chance) }
            popupManagementHandler.post { animationView.setAnimation(R.raw.notify_lot_state_talking) }
        }

        /**
         * Reuses an existing pool; load returns its id at once, so the id is set on every attach.
         */
        private fun prepareSound() {
            if (soundPool == null) {
                soundPool = createSoundPool()
            }
            dingaling = soundPool?.load(context, R.raw.dingaling, 1)
        }

        /**
         * In every non-null branch resetAnimations runs first and VISIBLE is set last, so an end
         * listener from a cancelled pop-out, which sets GONE, cannot hide the new banner.
         */
        private fun applyState() {
            when (state) {
                null -> {
                    popOut()
                    animationView.pauseAnimation()
                }

                LotStateNotificationType.SHUFFLE -> {
                    resetAnimations()
                    labelView.text = context.getString(R.string.lotStateNotification_reLotteryText)
                    labelView.setTextColor(Color.WHITE)
                    animationView.setAnimation(R.raw.notify_lot_state_shuffle)
                    animationView.playAnimation()
                    popUp()
                    // Defaults to 3000 ms before the state returns to null.
                    popOutAfter()
                    visibility = View.VISIBLE
                }

                LotStateNotificationType.PROMOTE_WAGER -> {
                    resetAnimations()
                    labelView.text = context.getString(R.string.lotStateNotification_promoteWager)
                    labelView.setTextColor(Color.WHITE)
                    animationView.setAnimation(R.raw.notify_promote_wager)
                    animationView.playAnimation()
                    popUp()
                    // Stays up for 6 seconds, twice the default.
                    popOutAfter(6000L)
                    visibility = View.VISIBLE
                }

                LotStateNotificationType.CHANCE -> {
                    resetAnimations()
                    labelView.text = context.getString(R.string.lotStateNotification_chanceText)
                    labelView.setTextColor(Color.BLACK)
                    animationView.setAnimation(R.raw.notify_lot_state_chance)
                    animationView.playAnimation()
                    popUp()
                    popOutAfter()
                    visibility = View.VISIBLE
                }

                // Queues no pop-out, so the banner stays until the state changes; after 3 s the
                // first label fades out and the talking label fades in.
                LotStateNotificationType.TALKING -> {
                    resetAnimations()
                    labelView.text = context.getString(R.string.lotStateNotification_selectedYouText)
                    labelView.setTextColor(Color.WHITE)
                    labelTalking.visibility = View.VISIBLE
                    labelTalking.text = context.getString(R.string.lotStateNotification_talkingText)
                    labelTalking.setTextColor(Color.WHITE)
                    animationView.setAnimation(R.raw.notify_lot_state_talking)
                    animationView.playAnimation()
                    // Full volume on both channels, priority 1, no loop, normal rate.
                    dingaling?.let { soundPool?.play(it, 1f, 1f, 1, 0, 1f) }
                    popUp()
                    toggleLabelAfter()
                    visibility = View.VISIBLE
                    // Posted after popUp has cleared the handler, so it survives, and runs after
                    // the current measure so the label's centre point uses measured sizes.
                    popupManagementHandler.post {
                        particleView?.startAnimation(labelView, Point(labelView.measuredWidth / 2, labelView.measuredHeight / 2))
                    }
                }
            }
        }

        /**
         * Also cancels the fades from toggleLabelAfter, whose fillAfter would otherwise keep a
         * label faded, and hides the talking label that only TALKING shows.
         */
        private fun resetAnimations() {
            clearAnimation()
            labelTalking.clearAnimation()
            labelView.clearAnimation()
            labelTalking.visibility = View.GONE
        }

        private fun popUp() {
            // Drops every pending callback, including an earlier popOutAfter and posted animation
            // loads, so the new state's timer is the only one.
            popupManagementHandler.removeCallbacksAndMessages(null)

            // 1000/12 = 83.33, rounded to 83 ms per stage: grow 0 to 1.2, then settle 1.2 to 1,
            // pivoting at bottom centre.
            val duration = (1000f / 12f).roundToLong()
            val a = ScaleAnimation(0f, 1.2f, 0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f).apply { this.duration = duration }
            val b = ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f).apply { this.duration = duration }
            startAnimations(arrayOf<Animation>(a, b))
        }

        private fun popOutAfter(delayMills: Long = 3000L) {
            // Goes through the setter, so the delay ends in applyState's null branch and popOut.
            popupManagementHandler.postDelayed({ state = null }, delayMills)
        }

        private fun toggleLabelAfter(delayMills: Long = 3000L) {
            // Both fades take 300 ms after the delay, and fillAfter keeps the final alpha so the
            // swapped labels stay swapped.
            labelView.startAnimation(AlphaAnimation(1f, 0f).apply { fillAfter = true; duration = 300L; startOffset = delayMills })
            labelTalking.startAnimation(AlphaAnimation(0f, 1f).apply { fillAfter = true; duration = 300L; startOffset = delayMills })
        }

        /**
         * Removes pending timers so a queued pop-out cannot run twice; the shrink takes 1000/6 =
         * 166.67, rounded to 167 ms with quad ease-in, then sets GONE.
         */
        private fun popOut() {
            popupManagementHandler.removeCallbacksAndMessages(null)

            val a = ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f).apply {
                duration = (1000f / 6f).roundToLong()
                interpolator = EasingInterpolator(Ease.QUAD_IN)
                setAnimationListener(object: Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        visibility = View.GONE
                    }
                })
            }
            startAnimation(a)
        }

        /**
         * Spec sizes are used whatever the mode, so a zero spec gives a zero banner. Example: 1080
         * by 200 gives scale min(1.014, 1.852) = 1.014, so 1080 by 110 (109.52 rounded).
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
            val maxHeight = MeasureSpec.getSize(heightMeasureSpec)

            val scale = min(maxWidth.toFloat() / baseSize.width, maxHeight.toFloat() / baseSize.height)

            val realWidth = (baseSize.width * scale).roundToInt()
            val realHeight = (baseSize.height * scale).roundToInt()

            val animationWidthSpec = MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY)
            val animationHeightSpec = MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY)
            animationView.measure(animationWidthSpec, animationHeightSpec)

            // Labels get five sixths of the banner height, laid out from the top: 109.52 times
            // 0.8333 is 91.27, so 91 px in the example above.
            val animationViewHeight = baseSize.height * scale * (0.8333333f)
            val textHeightSpec = MeasureSpec.makeMeasureSpec(animationViewHeight.roundToInt(), MeasureSpec.EXACTLY)
            labelTalking.measure(animationWidthSpec, textHeightSpec)
            labelView.measure(animationWidthSpec, textHeightSpec)
            // Text size grows with the scale, about 12.17 sp in the example.
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale * 12f)
            labelTalking.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale * 12f)

            // The exact specs make the view's own size equal to the scaled banner.
            super.onMeasure(animationWidthSpec, animationHeightSpec)
        }

        /**
         * Every child sits at the top-left at its measured size, so the animation and both labels
         * overlap.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            layoutSimple(animationView)
            layoutSimple(labelView)
            layoutSimple(labelTalking)
        }

        private fun layoutSimple(view: View) {
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
    }
}
