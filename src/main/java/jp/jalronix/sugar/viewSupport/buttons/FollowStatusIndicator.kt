/*
 * Display-only view that shows follow status through a data-bound layout backed by a
 * FollowStatusIndicatorViewModel. Its mode and followStatus accessors write into that view model,
 * and the view sizes itself to the inflated content. In the layout editor a gray placeholder of
 * fixed size is used and nothing is inflated.
 */
package jp.jalronix.sugar.viewSupport.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.front.FollowStatus
import jp.jalronix.sugar.databinding.FollowStatusIndicatorBinding
import kotlin.math.roundToInt

class FollowStatusIndicator : FrameLayout {
    // - Nested

    enum class Mode {
        Long, Short
    }

    // - Property

    private var binding: FollowStatusIndicatorBinding? = null

    // - Init

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    init {
        // In edit mode binding stays null, so both accessors become no-ops and their getters
        // return null.
        if (isInEditMode) {
            setBackgroundColor(resources.getColor(R.color.gray, null))
        } else {
            val binding = FollowStatusIndicatorBinding.inflate(LayoutInflater.from(this.context))
            binding.model = FollowStatusIndicatorViewModel()
            // A context that is not a LifecycleOwner leaves the owner null, so LiveData-backed
            // bindings in the layout will not update.
            binding.lifecycleOwner = this.context as? LifecycleOwner
            addView(binding.root)
            this.binding = binding
        }
    }

    // - MDP

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isInEditMode) {
            // The preview size is 136 × 20 dp in pixels, e.g. density 3.0 gives 408 × 60 px.
            setMeasuredDimension(
                    MeasureSpec.makeMeasureSpec((136 * resources.displayMetrics.density).roundToInt(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((20 * resources.displayMetrics.density).roundToInt(), MeasureSpec.EXACTLY)
            )
        } else {
            // FrameLayout's onMeasure has already measured the child, so its measured size becomes
            // this view's exact size. A missing binding gives 0 × 0.
            setMeasuredDimension(
                    MeasureSpec.makeMeasureSpec(binding?.root?.measuredWidth ?: 0, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(binding?.root?.measuredHeight ?: 0, MeasureSpec.EXACTLY)
            )
        }
    }

    // - Accessor

    var mode: Mode?
        get() = binding?.model?.mode
        set(newValue) {
            binding?.model?.mode = newValue
        }
    var followStatus: FollowStatus?
        get() = binding?.model?.followStatus
        set(newValue) {
            binding?.model?.followStatus = newValue
        }
}
