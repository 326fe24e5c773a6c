/*
 * A custom button view that inflates a data-bound layout with its own ArtistLargeIconViewModel and
 * forwards the session, image URL and wager-flag setters into that model's LiveData. Each
 * constructor does the same setup, and in the layout editor it skips inflation and paints a gray
 * background instead. Measurement takes on the inflated root's size, and touches are swallowed
 * while the mode is NoSession.
 */
package jp.jalronix.sugar.viewSupport.images

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.lifecycle.LifecycleOwner

import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.ArtistLargeIconBinding
import jp.jalronix.sugar.domain.front.session.InSession
import jp.jalronix.sugar.viewSupport.AbstractButton

import kotlin.math.roundToInt

class ArtistLargeIcon : AbstractButton {
    /**
     * This is null in edit mode, so every accessor below uses safe calls and falls back to
     * defaults.
     */
    private var binding: ArtistLargeIconBinding? = null


    constructor(context: Context) : super(context, null) {
        if(!isInEditMode) {
            val mBinding = ArtistLargeIconBinding.inflate(LayoutInflater.from(context)).also {
                it.model = ArtistLargeIconViewModel()
                // The safe cast leaves the owner null when the context is not a LifecycleOwner.
                it.lifecycleOwner = context as? LifecycleOwner
            }
            addView(mBinding.root)
            binding = mBinding
        }
        else {
            setBackgroundColor(resources.getColor(R.color.gray, null))
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        if(!this.isInEditMode) {
            val mBinding = ArtistLargeIconBinding.inflate(LayoutInflater.from(context)).also {
                it.model = ArtistLargeIconViewModel()
                it.lifecycleOwner = context as? LifecycleOwner
            }
            addView(mBinding.root)
            binding = mBinding
        }
        else {
            // デザインプレビュー画面
            setBackgroundColor(resources.getColor(R.color.gray, null))
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        if(!isInEditMode) {
            val mBinding = ArtistLargeIconBinding.inflate(LayoutInflater.from(context)).also {
                it.model = ArtistLargeIconViewModel()
                it.lifecycleOwner = context as? LifecycleOwner
            }
            addView(mBinding.root)
            binding = mBinding
        }
        else {
            // デザインプレビュー画面
            setBackgroundColor(resources.getColor(R.color.gray, null))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super measures the children first, so the inflated root's measured size is ready to read
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if(!isInEditMode) {
            val width = binding?.root?.measuredWidth ?: 0
            val height = binding?.root?.measuredHeight ?: 0
            // Forces this view to exactly the root's size; without a binding, both sides are 0.
            setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
        else {// デザインプレビュー画面（180 * 268）
            // The preview size scales dp constants by density, so density 2.0 gives 536 by 360
            // pixels.
            val da = resources.displayMetrics.density
            setMeasuredDimension(
                MeasureSpec.makeMeasureSpec((268 * da).roundToInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((180 * da).roundToInt(), MeasureSpec.EXACTLY)
            )
        }

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // In NoSession the event is consumed without reaching the base class. Because mode
        // defaults to NoSession, a new icon ignores touches until a mode is set.
        return when(mode) {
            ArtistLargeIconViewModel.Mode.NoSession -> true
            else -> super.onTouchEvent(event)
        }
    }

    var mode: ArtistLargeIconViewModel.Mode
        get() {
            return binding?.model?.mode?.value ?: ArtistLargeIconViewModel.Mode.NoSession
        }
        set(value) {
            binding?.model?.mode?.value = value
        }

    /**
     * The view model maps a null or premium session to a mode.
     */
    fun setByInSession(inSession: InSession?) {
        binding?.model?.setByInSession(inSession)
    }

    fun setImageUrl(imageUrl: String?) {
        binding?.model?.imageUrl?.value = imageUrl
    }

    fun setEnableWager(enable: Boolean) {
        binding?.model?.enableWager?.value = enable
    }

}
