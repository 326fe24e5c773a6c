/*
 * Compound button that shows follow state by inflating a data-bound layout and driving it through
 * a FollowButtonViewModel. Callers or binding adapters set the four accessor properties, and these
 * write straight into the view model. The view then sizes itself to the inflated content. In the
 * layout editor no layout is inflated, so a gray placeholder of fixed size stands in.
 */
package jp.jalronix.sugar.viewSupport.buttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.front.FollowStatus
import jp.jalronix.sugar.databinding.FollowButtonBinding
import jp.jalronix.sugar.viewSupport.AbstractButton
import kotlin.math.roundToInt

class FollowButton : AbstractButton {
    // - Nested

    enum class Mode {
        Long, Short
    }

    // - Property

    private var binding: FollowButtonBinding? = null

    // - Init

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * In edit mode binding stays null. Every accessor then turns into a no-op, and getters return
     * null or false.
     */
    init {
        if (isInEditMode) {
            setBackgroundColor(resources.getColor(R.color.gray, null))
        } else {
            val binding = FollowButtonBinding.inflate(LayoutInflater.from(this.context))
            binding.model = FollowButtonViewModel()
            // When the context is not a LifecycleOwner the owner is null. The binding then does
            // not observe the view model's LiveData.
            binding.lifecycleOwner = this.context as? LifecycleOwner
            // The binding is attached only after its view model and lifecycle owner are set, so
            // the first binding pass sees both.
            addView(binding.root)
            this.binding = binding
        }
    }

    // - MDP

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isInEditMode) {
            // The preview size is fixed at 171 × 32 dp converted to pixels, e.g. density 2.0 gives
            // 342 × 64 px.
            setMeasuredDimension(
                    MeasureSpec.makeMeasureSpec((171 * resources.displayMetrics.density).roundToInt(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((32 * resources.displayMetrics.density).roundToInt(), MeasureSpec.EXACTLY)
            )
        } else {
            // Copies the inflated root's measured size, as left after super.onMeasure, as this
            // view's exact size. A missing binding gives 0 × 0.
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
    var needsPassword: Boolean
        get() = binding?.model?.needsPassword ?: false
        set(newValue) {
            binding?.model?.needsPassword = newValue
        }
    var enablePremiumFollow: Boolean
        get() = binding?.model?.enablePremiumFollow ?: false
        set(newValue) {
            binding?.model?.enablePremiumFollow = newValue
        }
    var followStatus: FollowStatus?
        get() = binding?.model?.followStatus
        set(newValue) {
            binding?.model?.followStatus = newValue
        }
}
