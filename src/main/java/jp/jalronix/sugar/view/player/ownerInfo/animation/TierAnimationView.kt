/*
 * Draws a fixed-size tier badge: a Lottie animation plays a one-shot transition from the previous
 * tier into the new tier's endlessly repeating loop, with the owner's round photo and name label
 * laid over it. tierTo picks the transition file from the animationEntry table and
 * startTransitionAnimation plays it once; its listener then hands off to startLoopAnimation. Each
 * listener adds itself and removes itself when its animation ends or is cancelled. The tier and
 * owner name stay in fields, so onAttachedToWindow can replay the tier and refit the name, because
 * loops do not start while detached. adjustFont fits the name by retrying ever shorter heads, and
 * shake pulses both animation layers while enabled.
 */
package jp.jalronix.sugar.view.player.ownerInfo.animation

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.SizeF
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import androidx.emoji.widget.EmojiTextView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import jp.jalronix.sugar.R
import jp.jalronix.sugar.infrastructure.lottie.CustomLottieSetting
import jp.jalronix.sugar.infrastructure.string.codePointCounts
import jp.jalronix.sugar.infrastructure.string.substringByCodePoint
import jp.jalronix.sugar.viewSupport.rich.startAnimations

import kotlin.math.roundToInt
import kotlin.math.roundToLong

import timber.log.Timber

class TierAnimationView : ViewGroup {
    companion object {
        /**
         * Sizes and positions in this block are in dp, and onMeasure and onLayout multiply them by
         * the display density each time. For example, 42.666668 dp at density 3 rounds to a 128 px
         * square photo.
         */
        private const val OWNER_IMAGE_WIDTH = 42.666668f
        private const val LABEL_WIDTH = 43.333332f
        private const val LABEL_HEIGHT = 19.666666f

        private val OWNER_IMAGE_POSITION = PointF(
            7f,
            22.666666f
        )
        private val LABEL_POSITION = PointF(57.333332f, 33.666668f)

        /**
         * The view always measures to this size times density, whatever the parent offers, e.g.
         * 528×264 px at density 3; both animation layers fill it.
         */
        private val BaseSize = SizeF(176f, 88f)
        private const val BASE_DENSITY_OF_AFTEREFFECTS = 3f

        /**
         * One entry per target tier: transitions is indexed by the 0-based tier being left, and
         * endLoop is the file that repeats once the target is reached.
         */
        private data class AnimationEntry(
            // 0 から動画ごとの遷移
            val transitions: Array<String?>,
            val endLoop: String
        )

        private const val ASSET_DIR = "tierIndicator/"
    }

    /**
     * Built once on first use. Index i holds files for tier number i+1, and the slot at its own
     * index is null. For example, entry 2 holds tier03-01, tier03-02, null, tier03-04 and
     * tier03-05 plus tier03-loop, each as a .json under tierIndicator/.
     */
    private val animationEntry by lazy {
        val list = mutableListOf<AnimationEntry>()
        for (endTier in 1..5) {
            val one = mutableListOf<String?>()
            for (fromTier in 1..5) {
                if (endTier == fromTier) {
                    one.add(null)
                } else {
                    one.add("${ASSET_DIR}tier0$endTier-0$fromTier.json")
                }
            }
            list.add(
                AnimationEntry(
                    one.toTypedArray(),
                    "${ASSET_DIR}tier0$endTier-loop.json"
                )
            )
        }
        return@lazy list
    }

    private val ownerImageView: ImageView = ImageView(context)
    private val textView: EmojiTextView

    /**
     * Spinner over the photo; initialize shows and starts it, and the image setter hides it once
     * the drawable is handed to Glide.
     */
    private val loadingAnimationView: LottieAnimationView

    /**
     * Paired with loopAnimationView: the listeners set one layer's alpha to 1 and the other's to
     * 0, so only the playing one shows.
     */
    private val transitionAnimationView: LottieAnimationView
    private val loopAnimationView: LottieAnimationView

    /**
     * Setting the same drawable again returns early. A new one is loaded through Glide with a
     * circle crop into the photo view, and then the spinner is hidden. If Glide throws, the error
     * is only logged and the spinner stays visible, because the hiding line is skipped.
     */
    var image: Drawable? = null
        set(value) {
            if (field == value) return
            field = value
            try {
                Glide.with(this)
                    .load(value)
                    .apply(RequestOptions.circleCropTransform())
                    .into(ownerImageView)
                loadingAnimationView.visibility = View.INVISIBLE
            } catch (e: Exception) {
                Timber.d(e)
            }
        }

    /**
     * Every assignment, even of the same value, refits the label starting from the first tactic.
     */
    var ownerName: String? = null
        set(value) {
            field = value
            adjustFont(0)
        }

    /**
     * 0-based tier index, 0..4, matching file tier numbers 1..5; only tierTo changes it.
     */
    var tier: Int = 0
        private set

    /**
     * loop() checks this before each round, so clearing it stops further rounds.
     */
    private var shaking = false

    /**
     * The three constructors build the same children. Each must assign them before initialize,
     * because initialize and the ownerName setter it triggers use textView and the Lottie views.
     */
    constructor(context: Context?) : super(context) {
        textView = EmojiTextView(getContext()).apply {
            setTextColor(Color.WHITE)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            typeface = Typeface.create("noto-sans", Typeface.BOLD)
        }
        loadingAnimationView =
            LottieAnimationView(getContext()).apply {
                setAnimation(R.raw.participant_thumbnail_loading)
                repeatCount = LottieDrawable.INFINITE
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        transitionAnimationView =
            LottieAnimationView(getContext()).apply {
                imageAssetsFolder = "${ASSET_DIR}images/"
            }
        loopAnimationView =
            LottieAnimationView(getContext()).apply {
                imageAssetsFolder = "${ASSET_DIR}images/"
            }
        initialize(null)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        textView =
            EmojiTextView(getContext()).apply {
                setTextColor(Color.WHITE)
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                typeface = Typeface.create("noto-sans", Typeface.BOLD)
            }
        loadingAnimationView =
            LottieAnimationView(getContext()).apply {
                setAnimation(R.raw.participant_thumbnail_loading)
                repeatCount = LottieDrawable.INFINITE
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        transitionAnimationView =
            LottieAnimationView(getContext()).apply {
                imageAssetsFolder = "${ASSET_DIR}images/"
            }
        loopAnimationView =
            LottieAnimationView(getContext()).apply {
                imageAssetsFolder = "${ASSET_DIR}images/"
            }
        initialize(attrs)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        textView =
            EmojiTextView(getContext()).apply {
                setTextColor(Color.WHITE)
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                typeface = Typeface.create("noto-sans", Typeface.BOLD)
            }
        loadingAnimationView =
            LottieAnimationView(getContext()).apply {
                setAnimation(R.raw.participant_thumbnail_loading)
                repeatCount = LottieDrawable.INFINITE
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        transitionAnimationView =
            LottieAnimationView(getContext()).apply {
                imageAssetsFolder = "${ASSET_DIR}images/"
            }
        loopAnimationView =
            LottieAnimationView(getContext()).apply {
                imageAssetsFolder = "${ASSET_DIR}images/"
            }
        initialize(attrs)
    }

    /**
     * Child order sets drawing order: the animation layers go first, then the photo, the spinner
     * over the photo, and the label on top.
     */
    private fun initialize(attrs: AttributeSet?) {
        addView(transitionAnimationView)
        addView(loopAnimationView)
        addView(ownerImageView)
        addView(loadingAnimationView)
        addView(textView)
        val typedArray =
            context.theme.obtainStyledAttributes(
                attrs, R.styleable.TierAnimationView, 0, 0
            )
        // Reads index 0 of the TierAnimationView styleable; the assignment runs adjustFont on the
        // value read.
        ownerName = typedArray.getString(0)
        typedArray.recycle()
        // A white circle fills the photo slot until an image arrives, while the spinner plays over
        // it.
        ownerImageView.setImageDrawable(getContext().getDrawable(R.drawable.circle_white))
        loadingAnimationView.visibility = View.VISIBLE
        loadingAnimationView.playAnimation()
    }

    /**
     * Replays the stored tier with force so its loop starts even though the tier is unchanged. For
     * example, tier 0 goes straight to tier01-loop.json, since that slot has no transition. It
     * then refits the name and starts loading every file.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tierTo(tier, true)
        adjustFont(0)
        prepareAnimations()
    }

    /**
     * Stops both layers; startLoopAnimation checks attachment, so no loop starts again until
     * onAttachedToWindow replays the tier.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        transitionAnimationView.cancelAnimation()
        loopAnimationView.cancelAnimation()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        val targetDensity = resources.displayMetrics.density

        // Incoming specs are ignored, and both dimensions are forced EXACTLY from BaseSize, e.g.
        // density 2.5 gives 440×220 px.
        val width = MeasureSpec.makeMeasureSpec((BaseSize.width * targetDensity).roundToInt(), MeasureSpec.EXACTLY)
        val height = MeasureSpec.makeMeasureSpec((BaseSize.height * targetDensity).roundToInt(), MeasureSpec.EXACTLY)

        super.onMeasure(width, height)

        // Only the two animation layers get the full size; photo and spinner share one square
        // spec, so they overlap exactly.
        transitionAnimationView.measure(width, height)
        loopAnimationView.measure(width, height)

        // resize image and label
        val srcImageSize = OWNER_IMAGE_WIDTH * targetDensity
        val ownerImageSize = MeasureSpec.makeMeasureSpec(srcImageSize.roundToInt(), MeasureSpec.EXACTLY)
        ownerImageView.measure(ownerImageSize, ownerImageSize)
        loadingAnimationView.measure(ownerImageSize, ownerImageSize)

        val srcLabelWidth = LABEL_WIDTH * targetDensity

        // The label is measured at twice LABEL_WIDTH (260 px at density 3), while adjustFont fits
        // text to one LABEL_WIDTH. This leaves room for text up to 40 dp past the label, about
        // 83.3 dp, to lay out at full width before scaleX shrinks it.
        val labelWidth = MeasureSpec.makeMeasureSpec(srcLabelWidth.roundToInt() * 2, MeasureSpec.EXACTLY)
        val labelHeight = MeasureSpec.makeMeasureSpec(LABEL_HEIGHT.times(targetDensity).roundToInt(), MeasureSpec.EXACTLY)
        textView.measure(labelWidth, labelHeight)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        val targetDensity = resources.displayMetrics.density
        // Animation layers fill the view from the top-left corner, and the other children go at dp
        // offsets. At density 3 the photo lands at (21, 68) px and the label at (172, 101) px.
        transitionAnimationView.layout(
            0, 0, transitionAnimationView.measuredWidth, transitionAnimationView.measuredHeight
        )
        loopAnimationView.layout(
            0, 0, loopAnimationView.measuredWidth, loopAnimationView.measuredHeight
        )

        val x = (OWNER_IMAGE_POSITION.x * targetDensity).roundToInt()
        val y = (OWNER_IMAGE_POSITION.y * targetDensity).roundToInt()
        ownerImageView.layout(x, y, x + ownerImageView.measuredWidth, y + ownerImageView.measuredHeight)
        // The spinner reuses the photo's measured size, which equals its own, since onMeasure
        // gives both the same spec.
        loadingAnimationView.layout(x, y, x + ownerImageView.measuredWidth, y + ownerImageView.measuredHeight)

        val labelX = (LABEL_POSITION.x * targetDensity).roundToInt()
        val labelY = (LABEL_POSITION.y * targetDensity).roundToInt()
        textView.layout(
            labelX,
            labelY,
            labelX + textView.measuredWidth,
            labelY + textView.measuredHeight
        )
    }

    private fun prepareAnimations() {
        // Runs before any file is loaded here; each asset name is then handed to Lottie to load,
        // and the returned tasks are dropped.
        CustomLottieSetting.apply()
        // 5 entries × (5 transitions + 1 loop) gives 30 names; dropping the 5 null slots leaves 25
        // files, 20 transitions and 5 loops.
        animationEntry
            .flatMap { it.transitions.toList() + listOf(it.endLoop) }
            .filterNotNull()
            .forEach {
                Timber.d("prepare $it")
                LottieCompositionFactory.fromAsset(context, it)
            }
    }

    /**
     * Plays the file once and attaches a fresh listener that starts toEntry's loop when the
     * transition ends or is cancelled.
     */
    private fun startTransitionAnimation(
        transition: String,
        toEntry: AnimationEntry
    ) {
        transitionAnimationView.setAnimation(transition)
        transitionAnimationView.repeatCount = 0
        transitionAnimationView.addAnimatorListener(
            makeTransitionAnimatorListener(
                toEntry
            )
        )
        transitionAnimationView.playAnimation()
    }

    private fun startLoopAnimation(toEntry: AnimationEntry) {
        // Returns without playing while detached; tierTo still records the tier, and
        // onAttachedToWindow replays it.
        if (!isAttachedToWindow) return
        // Added before playAnimation so its onAnimationStart sees this start and can hide the
        // transition layer.
        loopAnimationView.addAnimatorListener(
            makeLoopAnimationListener()
        )
        loopAnimationView.setAnimation(toEntry.endLoop)
        loopAnimationView.repeatCount = LottieDrawable.INFINITE
        loopAnimationView.playAnimation()
    }

    private fun makeTransitionAnimatorListener(toEntry: AnimationEntry): Animator.AnimatorListener {
        return object : Animator.AnimatorListener {
            /**
             * Shows the transition layer, and hides and stops the loop left from the previous
             * tier.
             */
            override fun onAnimationStart(animation: Animator) {
                transitionAnimationView.alpha = 1f
                loopAnimationView.alpha = 0f
                loopAnimationView.cancelAnimation()
            }

            /**
             * A finished transition removes this listener and starts the loop of the tier it led
             * into.
             */
            override fun onAnimationEnd(animation: Animator) = endLoop()

            /**
             * On cancel, the same hand-off is posted to the view's handler, so it runs in a later
             * main-thread message rather than inside the cancel callback.
             */
            override fun onAnimationCancel(animation: Animator) {
                handler.post {
                    endLoop()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}

            private fun endLoop() {
                transitionAnimationView.removeAnimatorListener(this)
                startLoopAnimation(toEntry)
            }
        }
    }

    private fun makeLoopAnimationListener(): Animator.AnimatorListener {
        return object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // When the loop starts, the transition layer is hidden, and clearAnimation drops
                // any view Animation set on it.
                transitionAnimationView.alpha = 0f
                transitionAnimationView.clearAnimation()
                loopAnimationView.alpha = 1f
            }

            /**
             * The loop repeats INFINITE, so this runs only when it is stopped; the listener then
             * removes itself, so listeners do not pile up across tier changes.
             */
            override fun onAnimationEnd(animation: Animator) {
                loopAnimationView.removeAnimatorListener(this)
            }

            /**
             * A cancel, such as the one the transition listener issues on start, removes this
             * listener in a later main-thread message.
             */
            override fun onAnimationCancel(animation: Animator) {
                handler.post {
                    loopAnimationView.removeAnimatorListener(this)
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}
        }
    }

    fun shake(enable: Boolean) {
        // Enabling while already shaking returns, so only one loop() chain runs; disabling only
        // clears the flag.
        if (enable && shaking) return
        Timber.d("shake: $enable")
        if (enable) {
            // Shrinks to 96% about the centre in 33 ms (100/3 rounded), then grows back in 50 ms;
            // the same two objects go to both layers each round.
            val from = ScaleAnimation(
                1f, 1f - 0.04f, 1f, 1f - 0.04f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply { duration = 100f.times(1 / 3f).roundToLong() }
            val to = ScaleAnimation(
                1f - 0.04f, 1f, 1f - 0.04f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f
            ).apply { duration = (100f * (0.5f)).roundToLong() }
            shaking = true
            fun loop() {
                if (shaking.not()) return
                transitionAnimationView.startAnimations(arrayOf(from, to))
                // Only the loop layer's call takes the callback that starts the next round.
                loopAnimationView.startAnimations(arrayOf(from, to)) {
                    loop()
                }
            }
            loop()
        } else {
            shaking = false
        }
    }

    /**
     * force replays even when the tier is unchanged, as onAttachedToWindow does after reattaching.
     */
    fun tierTo(
        to: Int,
        force: Boolean = false
    ) {
        val fromTier = tier

        // Clamps to the table's 0..4, e.g. 7 becomes 4 and -2 becomes 0.
        val toTier = to.coerceAtMost(animationEntry.size - 1).coerceAtLeast(0)
        if (force.not()) {
            if (fromTier == toTier) return
        }
        val toEntry = animationEntry[toTier]
        // Picks the new tier's file from the old one, e.g. fromTier 1, toTier 3 gives
        // "tier04-02.json". The loop that follows is toEntry's.
        val transition = toEntry.transitions[fromTier]
        // A null slot means from and to are the same index, reachable only with force, and the
        // loop plays directly.
        if (transition != null) {
            startTransitionAnimation(transition, toEntry)
        } else {
            startLoopAnimation(toEntry)
        }
        // Updated even when startLoopAnimation returned early because the view is detached.
        tier = toTier
    }

    /**
     * Plain keeps the full name; Head(n) keeps at most n leading code points plus an ellipsis.
     * adjustFont tells them apart with an is-check on Head.
     */
    private sealed interface TextAdjustTactics

    private class Head(val prefix: Int)
    private class Plain : TextAdjustTactics

    // Tried in order until the name fits: the full name, then ever shorter heads with an ellipsis
    private val tacticsList =
        arrayListOf(
            Plain(),
            Head(10),
            Head(9),
            Head(8),
            Head(7),
            Head(6),
            Head(5),
            Head(4),
            Head(3),
            Head(2),
            Head(1)
        )

    /**
     * Sums per-character advances from the label's Paint. The result therefore reflects text size
     * and typeface but not the view's scaleX, so an earlier squeeze does not skew a later fit.
     */
    private fun getTextWidth(text: String): Float {
        val widths = FloatArray(text.length)
        textView.paint.getTextWidths(text, widths)
        return widths.sum()
    }

    /**
     * Recurses through tacticsList from tacticsIndex until a text fits; narrowLimitDp is not
     * passed on, so deeper calls use 40.
     */
    private fun adjustFont(
        tacticsIndex: Int,
        narrowLimitDp: Int = 40
    ) {
        val targetDensity = resources.displayMetrics.density
        val ownerName = this.ownerName ?: ""
        // Past the last tactic it returns without touching the label, which keeps the text,
        // padding and scale it had before.
        val tactics = tacticsList.getOrNull(tacticsIndex) ?: return

        val text =
            if (tactics is Head) {
                val codeUnit = ownerName.codePointCounts()
                // The head is capped at one less than codePointCounts(), e.g. a count of 5 with
                // Head(10) keeps 4 before the ellipsis.
                val headCount = tactics.prefix.coerceAtMost(codeUnit - 1)
                val head = ownerName.substringByCodePoint(0, headCount)
                head + "⋯"
            } else {
                ownerName
            }

        val srcLabelWidth = LABEL_WIDTH * targetDensity
        val srcTextWidth = getTextWidth(text)

        // Scaling is pinned to the left edge, so a squeezed name still starts at the label's x.
        textView.pivotX = 0f

        // Narrower than the label: a left padding of half the gap centres it, e.g. a 130 px label
        // and 90 px of text give 20 px.
        if (srcLabelWidth > srcTextWidth) {
            val paddingLeft = ((srcLabelWidth - srcTextWidth) / 2).roundToInt()
            textView.setPadding(paddingLeft, 0, 0, 0)
            textView.scaleX = 1f
            textView.text = text
        } else if (srcTextWidth - srcLabelWidth < narrowLimitDp * targetDensity) {
            textView.setPadding(0, 0, 0, 0)
            textView.scaleX = srcLabelWidth / srcTextWidth
            textView.text = text
        } else {
            // Too wide even for squeezing, e.g. 260 px overflows a 130 px label by 130 px, so it
            // retries with the next, shorter tactic.
            adjustFont(tacticsIndex + 1)
        }
    }
}
