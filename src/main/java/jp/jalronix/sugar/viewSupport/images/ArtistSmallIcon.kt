/*
 * A FrameLayout that inflates a data-bound layout with its own ArtistSmallIconViewModel and
 * forwards the session and image URL setters into that model's LiveData. Each constructor repeats
 * the same setup, and in the layout editor it paints gray instead of inflating. Measurement takes
 * on the inflated root's size, and unlike the large icon it has no touch handling or wager flag.
 */
package jp.jalronix.sugar.viewSupport.images

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.ArtistSmallIconBinding
import jp.jalronix.sugar.domain.front.session.InSession

import kotlin.math.roundToInt

class ArtistSmallIcon : FrameLayout {
    /**
     * Stays null in edit mode. The !! in each constructor runs right after the assignment, where
     * the value is set.
     */
    private var binding: ArtistSmallIconBinding? = null

    constructor(context: Context) : super(context, null) {
        if(!isInEditMode) {
            binding = ArtistSmallIconBinding.inflate(LayoutInflater.from(context)).also {
                it.model = ArtistSmallIconViewModel()
                // The safe cast yields null here when the context is not a LifecycleOwner.
                it.lifecycleOwner = context as? LifecycleOwner
            }
            addView(binding!!.root)
        }
        else {
            // デザインプレビュー画面
            setBackgroundColor(resources.getColor(R.color.gray, null))
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        if(!this.isInEditMode) {
            binding = ArtistSmallIconBinding.inflate(LayoutInflater.from(context)).also {
                it.model = ArtistSmallIconViewModel()
                it.lifecycleOwner = context as? LifecycleOwner
            }
            addView(binding!!.root)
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
            binding = ArtistSmallIconBinding.inflate(LayoutInflater.from(context)).also {
                it.model = ArtistSmallIconViewModel()
                it.lifecycleOwner = context as? LifecycleOwner
            }
            addView(binding!!.root)
        }
        else {
            // デザインプレビュー画面
            setBackgroundColor(resources.getColor(R.color.gray, null))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super measures the children first, so the root's measured width and height are current.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if(!isInEditMode) {
            val width = binding?.root?.measuredWidth ?: 0
            val height = binding?.root?.measuredHeight ?: 0
            // With no binding, both dimensions become exactly 0.
            setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
        }
        else {// デザインプレビュー画面（58 * 59）
            // The preview size is 58 by 59 dp, which is 174 by 177 pixels at density 3.0.
            val da = resources.displayMetrics.density
            setMeasuredDimension(
                MeasureSpec.makeMeasureSpec((58 * da).roundToInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((59 * da).roundToInt(), MeasureSpec.EXACTLY)
            )
        }

    }

    var mode: ArtistSmallIconViewModel.Mode
        get() {
            // An unset LiveData reads as NoSession, and writes are dropped when there is no
            // binding.
            return binding?.model?.mode?.value ?: ArtistSmallIconViewModel.Mode.NoSession
        }
        set(value) {
            binding?.model?.mode?.value = value
        }

    fun setByInSession(inSession: InSession?) {
        // Hands the mapping from a null or premium session to a mode over to the view model.
        binding?.model?.setByInSession(inSession)
    }

    fun setImageUrl(imageUrl: String?) {
        binding?.model?.imageUrl?.value = imageUrl
    }

}
