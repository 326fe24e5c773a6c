/*
 * Shows a running count as an outlined number above a Lottie halo and a particle layer, and
 * animates the number whenever the count changes. Setting count calls onChangeCount, which updates
 * the text and its color, picks halo, zoom, pop-up or roll animations, and restarts a 3-second
 * timer that shrinks and fades the number. The animating flag is set by every view-animation
 * method, but only playRoll reads it, to avoid starting over another animation. Children are
 * measured at fixed dp sizes. A font is requested on attach and applied to both text views when it
 * arrives or the request fails.
 */
package jp.jalronix.sugar.view.player.wager.animations

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.core.widget.TextViewCompat
import com.airbnb.lottie.LottieAnimationView
import com.iambedant.text.OutlineTextView
import jp.jalronix.sugar.R
import jp.jalronix.sugar.viewSupport.rich.startAnimations
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class CountUpAnimationView : ViewGroup {
  companion object {
    /**
     * Size in dp, multiplied by density in onMeasure. The view always takes this size and ignores
     * the specs its parent passes.
     */
    const val FRAME_WIDTH = 300 // 300dp * 300dp
    const val FRAME_HEIGHT = 300

    /**
     * The text frame is 300x50dp. TEXT_SIZE is the upper bound for auto-sizing, in dip.
     */
    private val TEXT_WIDTH = 300
    private val TEXT_HEIGHT = 50
    private val TEXT_SIZE = 50
    private val TEXT_STROKE_SIZE = 1f

    // Lottie
    private val ASSET_DIR = "countUp/"
    /**
     * The halo first plays frames 0 to 10. When that part ends, the particles start and the halo
     * resumes from frame 10.
     */
    private val PARTICLE_OFFSET_FRAME = 10

    /**
     * Only currentScale uses this constant. onChangeCount writes the same boundary as a literal
     * 100 for color and level crossing, so both places must change together.
     */
    private val STEP_THRESHOLD = 100
    /**
     * The roll swings the number from +4 to -4 degrees and back to 0.
     */
    private val BULBUL_DEGREES = 4f


    // Animation Params

    // 低速カウントアップ時スケール
    private val STEP1_SCALE = 1f

    // 高速カウントアップ時のスケール
    private val STEP2_SCALE = 1.102f

    // 高速の前の状態へのスケール
    private val STEP_UP_SCALE = 1.18f

    // 最初に出現する時のアングルオフセット
    private val POPUP_ROLL_FROM = 18f

    // 最初に出現する時のアングルオフセット
    private val POPUP_ROLL_TO = -8.5f
    /**
     * The pop-up grows from 60% scale. playSetback shrinks back to a literal 0.6f.
     */
    private val POPUP_SCALE_FROM = 0.6f


    // Animation duration params
    private val POPUP_ROLL_DURATION1 = (200f * (2f / 3f)).roundToLong()
    /**
     * Durations are in ms. Those scaled by 2/3 round as follows: 200 gives 133, 100 gives 67 and
     * 250 gives 167.
     */
    private val POPUP_ROLL_DURATION2 = (100f).roundToLong()
    private val STEP_UP_DURATION1 = (100f).roundToLong()
    private val STEP_UP_DURATION2 = (100f * (2f / 3f)).roundToLong()
    private val BULBUL_DURATION = (100f).roundToLong()
    private val SET_BACK_DURATION = (250f * (2f / 3f)).roundToLong()

    /**
     * The timer is reposted on every count change, so setback runs 3 s after the last change.
     */
    private val SET_BACK_AFTER_LAST_COUNT_UP = 3000L

    /**
     * Counts below 100 use LOW_COLOR and others HIGH_COLOR. textView starts in HIGH_COLOR until
     * the first change recolors it.
     */
    private val LOW_COLOR = Color.parseColor("#1788F6")
    private val HIGH_COLOR = Color.parseColor("#F169A7")
  }

  /**
   * Every constructor calls setUpViews, so the children exist however the view is created.
   */
  constructor(context: Context) : super(context) {
    setUpViews()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    setUpViews()
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    setUpViews()
  }

  private lateinit var textsFrame: FrameLayout
  private lateinit var textView: OutlineTextView
  /**
   * A black copy with a drop shadow. It is added to the frame before textView, so it draws
   * underneath.
   */
  private lateinit var textShadowView: OutlineTextView

  /**
   * Created lazily but first touched by addView in setUpViews. A repeatCount of 0 plays each
   * segment once.
   */
  internal val haloAnimationView: LottieAnimationView by lazy {
    LottieAnimationView(context).also { v ->
      v.setImageAssetsFolder(ASSET_DIR)
      v.repeatCount = 0
      v.setAnimation(ASSET_DIR + "halo.json")
    }
  }
  /**
   * 150dp on both axes, the middle of the 300dp frame. It is passed to the particles as their
   * origin.
   */
  internal val centerPoint: Point by lazy {
    val density = resources.displayMetrics.density
    val x = (150 * density).toInt()
    val y = (150 * density).toInt()
    Point(x, y)
  }
  internal lateinit var particleView: CountUpParticleView

  private lateinit var setBackTimer: Runnable

  /**
   * Counts below 100 keep scale 1.0 and counts of 100 or more 1.102. Every animation ends at this
   * scale so size stays consistent between effects.
   */
  private val currentScale: Float
    get() = if (count < STEP_THRESHOLD) STEP1_SCALE else STEP2_SCALE

  /**
   * Assigning an equal value returns early, so no animation replays. onChangeCount receives both
   * the new and the previous value.
   */
  var count: Int = 0
    set(value) {
      if (value == field) {
        return
      }
      val oldCount = field
      field = value
      onChangeCount(value, oldCount)
    }

  /**
   * textsFrame starts at alpha 0. onChangeCount treats alpha 0 as hidden and then plays the pop-up
   * instead of a roll. Children are added in drawing order: halo, particles, then text.
   */
  private fun setUpViews() {
    textsFrame = FrameLayout(context).also { v ->
      v.alpha = 0f
    }
    textView = OutlineTextView(context).also {
      setupTextView(it)
      it.setTextColor(HIGH_COLOR)
      it.setStrokeColor(Color.WHITE)
    }
    textShadowView = OutlineTextView(context).also {
      setupTextView(it)
      it.setTextColor(Color.BLACK)
      it.setStrokeColor(Color.BLACK)
      val density = it.resources.displayMetrics.density
      it.setShadowLayer(2f, (1f * density), (3f * density), it.context.getColor(R.color.black_50))
    }
    particleView = CountUpParticleView(context)

    addView(haloAnimationView)
    addView(particleView)
    addView(textsFrame)
    textsFrame.addView(textShadowView)
    textsFrame.addView(textView)

    setBackTimer = object : Runnable {
      override fun run() {
        playSetback()
        handler.removeCallbacks(this)
      }
    }

  }

  /**
   * Auto-sizing shrinks the text from 50dip down to 10dip, in 1dip steps, until it fits the
   * 50dp-tall frame.
   */
  private fun setupTextView(textView: OutlineTextView) {
    textView.gravity = Gravity.CENTER
    textView.includeFontPadding = false
    textView.setStrokeWidth(1, 1f)

    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
        textView,
        10,
        TEXT_SIZE,
        1,
        TypedValue.COMPLEX_UNIT_DIP
    )
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    downloadFont()
  }

  /**
   * Alpha is zeroed so the next positive count pops up again. If count is already 0, the setter
   * returns and nothing else happens.
   */
  fun reset() {
    textsFrame.alpha = 0f
    count = 0
  }

  /**
   * Keeps textView and its shadow copy showing the same text and typeface.
   */
  private fun applyTextViews(f: (OutlineTextView) -> Unit) {
    arrayOf(
        textView,
        textShadowView
    ).forEach { f(it) }
  }

  /**
   * The text updates even while detached, but animations and the timer need a window. Negative
   * counts show as 0 because of max.
   */
  private fun onChangeCount(newCount: Int, oldCount: Int) {
    applyTextViews { it.text = Math.max(newCount, 0).toString() }
    if (!isAttachedToWindow) return
    if (newCount == 0) {
      playSetback()
    }
    val color = if (newCount < 100) LOW_COLOR else HIGH_COLOR
    textView.setTextColor(color)

    // True only when the count moves from 99 or less to 100 or more. For example, 99→100 and
    // 50→120 qualify, but 100→101 does not.
    val passingIntegerLevel = oldCount + 1 <= 100 && 100 <= newCount

    // The halo plays when the count becomes exactly 1 and on crossing 100.
    if (newCount == 1 || passingIntegerLevel) {
      playHalo()
    }
    if (passingIntegerLevel) {
      playZoom()
    }
    // playZoom runs first and sets animating. So when crossing 100 while the number is visible,
    // playRoll returns without rolling.
    if (newCount > 0 && textsFrame.alpha == 0f) {
      playPopUp()
    } else if (newCount >= 1) {
      playRoll()
    }
    // Removing the pending timer before reposting keeps only one setback queued.
    clearSetBackTimer()
    handler.postDelayed(setBackTimer, SET_BACK_AFTER_LAST_COUNT_UP)
  }

  private fun clearSetBackTimer() {
    handler.removeCallbacks(setBackTimer)
  }

  /**
   * Drops any pending setback so it cannot run after the view leaves the window.
   */
  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    clearSetBackTimer()
  }

  /**
   * Asks the Google Play services font provider for Nunito at weight 700, with callbacks on the
   * view's handler. If the request fails, both text views fall back to DEFAULT_BOLD.
   */
  private fun downloadFont() {
    val fontRequest = FontRequest(
        "com.google.android.gms.fonts",
        "com.google.android.gms",
        "name=Nunito&weight=700",
        R.array.com_google_android_gms_fonts_certs
    )
    val callback = object : FontsContractCompat.FontRequestCallback() {
      override fun onTypefaceRetrieved(typeface: Typeface) {
        applyTextViews { it.typeface = typeface }
      }

      override fun onTypefaceRequestFailed(reason: Int) {
        applyTextViews { it.typeface = Typeface.DEFAULT_BOLD }
      }
    }
    FontsContractCompat.requestFont(context, fontRequest, callback, handler)
  }

  /**
   * Set true when a view animation starts and false in its completion callback.
   */
  private var animating = false

  /**
   * Incoming specs are ignored. At density 2 the view and both full-size layers are 600x600 px and
   * the text frame is 600x100 px.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val density = resources.displayMetrics.density

    val defaultWidthSpec =
        View.MeasureSpec.makeMeasureSpec((FRAME_WIDTH * density).roundToInt(), View.MeasureSpec.EXACTLY)
    val defaultHeightSpec =
        View.MeasureSpec
            .makeMeasureSpec((FRAME_HEIGHT * density).roundToInt(), View.MeasureSpec.EXACTLY)

    super.onMeasure(defaultWidthSpec, defaultHeightSpec)
    haloAnimationView.measure(defaultWidthSpec, defaultHeightSpec)
    particleView.measure(defaultWidthSpec, defaultHeightSpec)

    val textWidthSpec = View.MeasureSpec
        .makeMeasureSpec((TEXT_WIDTH * density).roundToInt(), View.MeasureSpec.EXACTLY)
    val textHeightSpec = View.MeasureSpec
        .makeMeasureSpec((TEXT_HEIGHT * density).roundToInt(), View.MeasureSpec.EXACTLY)

    textsFrame.measure(textWidthSpec, textHeightSpec)
  }

  /**
   * Halo and particles fill the frame from the origin. The text frame spans 125–175dp vertically,
   * centered on centerPoint.
   */
  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    val density = resources.displayMetrics.density
    haloAnimationView.layout(0, 0, haloAnimationView.measuredWidth, haloAnimationView.measuredHeight)
    particleView.layout(0, 0, particleView.measuredWidth, particleView.measuredHeight)

    val textLeft = (0 * density).roundToInt()
    val textTop = (125 * density).roundToInt()
    textsFrame
        .layout(
            textLeft,
            textTop,
            textLeft + textsFrame.measuredWidth,
            textTop + textsFrame.measuredHeight
        )
  }

  /**
   * Runs the two-stage halo. When frames 0–10 end, it starts the particles, widens the range to
   * frame 10 onward, removes itself so the second stage's end does not loop, and plays again. On
   * cancel it removes itself on a later handler turn.
   */
  private fun makeHaloAnimationListener(view: CountUpAnimationView) = object : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
      view.handler.post {
        view.haloAnimationView.removeAnimatorListener(this)
      }
    }

    override fun onAnimationEnd(animation: Animator) {
      view.particleView.startAnimation(view, view.centerPoint)
      view.haloAnimationView.setMinAndMaxFrame(PARTICLE_OFFSET_FRAME, Integer.MAX_VALUE)
      view.haloAnimationView.removeAnimatorListener(this)
      view.haloAnimationView.playAnimation()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

  }

  /**
   * Each call adds a new listener for this run.
   */
  private fun playHalo() {
    haloAnimationView.setMinAndMaxFrame(0, PARTICLE_OFFSET_FRAME)
    haloAnimationView.addAnimatorListener(makeHaloAnimationListener(this))
    haloAnimationView.playAnimation()
  }

  /**
   * Both stages pivot at the horizontal center of the bottom edge. Stage one rotates 18→-8.5
   * degrees and scales 0.6→currentScale in 133ms. Stage two rotates -8.5→0 in 100ms while holding
   * the scale, and fillAfter keeps it. Alpha is set to 1 right after starting so the frame is
   * visible while it animates.
   */
  private fun playPopUp() {
    val rotation1 = RotateAnimation(
        POPUP_ROLL_FROM,
        POPUP_ROLL_TO,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 1.0f
    )

    val scale1 = ScaleAnimation(
        POPUP_SCALE_FROM,
        currentScale,
        POPUP_SCALE_FROM,
        currentScale,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        1.0f
    )
    // The set's duration overrides the durations of its children.
    val set1 = AnimationSet(false)

    set1.addAnimation(rotation1)
    set1.addAnimation(scale1)
    set1.duration = POPUP_ROLL_DURATION1

    val rotation2 = RotateAnimation(
        POPUP_ROLL_TO,
        0f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 1.0f
    )
    val scale2 = ScaleAnimation(
        currentScale,
        currentScale,
        currentScale,
        currentScale,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        1.0f
    )
    val set2 = AnimationSet(false)
    set2.addAnimation(rotation2)
    set2.addAnimation(scale2)
    set2.duration = POPUP_ROLL_DURATION2
    set2.fillAfter = true
    animating = true
    textsFrame.startAnimations(arrayOf<Animation>(set1, set2)) {
      animating = false
    }
    textsFrame.alpha = 1f
  }

  /**
   * Shrinks from currentScale to 0.6 and fades out over 167ms, with fillAfter holding the faded
   * state. The completion callback zeroes alpha so the next positive count pops up again.
   */
  private fun playSetback() {
    val scale = ScaleAnimation(
        currentScale,
        0.6f,
        currentScale,
        0.6f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        1.0f
    ).also { it.duration = SET_BACK_DURATION }

    val alpha = AlphaAnimation(1f, 0f).also { it.duration = SET_BACK_DURATION }
    val set = AnimationSet(false)
    set.addAnimation(scale)
    set.addAnimation(alpha)
    set.fillAfter = true

    animating = true
    textsFrame.startAnimations(arrayOf<Animation>(set)) {
      textsFrame.alpha = 0f
      animating = false
    }
  }

  /**
   * A wobble of 0→+4 degrees in 50ms, +4→-4 in 100ms, then -4→0 in 50ms. The same scale animation
   * holds currentScale in all three sets so the size never snaps back to 1.
   */
  private fun playRoll() {
    if (animating) {
      return
    }
    val scale = ScaleAnimation(
        currentScale,
        currentScale,
        currentScale,
        currentScale,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        1.0f
    )

    val rollTo = RotateAnimation(
        0f,
        +BULBUL_DEGREES,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 1.0f
    ).also { it.duration = BULBUL_DURATION / 2 }

    val rollFrom = RotateAnimation(
        +BULBUL_DEGREES,
        -BULBUL_DEGREES,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 1.0f
    ).also { it.duration = BULBUL_DURATION }


    val rollBack = RotateAnimation(
        -BULBUL_DEGREES,
        0f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 1.0f
    ).also { it.duration = BULBUL_DURATION / 2 }



    val set1 = AnimationSet(false)
    set1.addAnimation(rollTo)
    set1.addAnimation(scale)
    set1.fillAfter = true
    set1.duration = BULBUL_DURATION / 2

    val set2 = AnimationSet(false)
    set2.addAnimation(rollFrom)
    set2.addAnimation(scale)
    set2.fillAfter = true
    set2.duration = BULBUL_DURATION


    val set3 = AnimationSet(false)
    set3.addAnimation(rollBack)
    set3.addAnimation(scale)
    set3.fillAfter = true
    set3.duration = BULBUL_DURATION / 2

    animating = true
    textsFrame.startAnimations(arrayOf<Animation>(set1, set2, set3)) {
      animating = false
    }
  }

  /**
   * Overshoots from 1 to 1.18 in 100ms, then settles to 1.102 in 67ms and holds. This end value
   * matches currentScale once count is 100 or more.
   */
  private fun playZoom() {
    val scale1 = ScaleAnimation(
        1f,
        STEP_UP_SCALE,
        1f,
        STEP_UP_SCALE,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        1.0f
    ).also {
      it.duration = STEP_UP_DURATION1
    }
    val scale2 = ScaleAnimation(
        STEP_UP_SCALE,
        STEP2_SCALE,
        STEP_UP_SCALE,
        STEP2_SCALE,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        1.0f
    ).also {
      it.duration = STEP_UP_DURATION2
      it.fillAfter = true
    }
    animating = true
    textsFrame.startAnimations(arrayOf<Animation>(scale1, scale2)) {
      animating = false
    }
  }


}
