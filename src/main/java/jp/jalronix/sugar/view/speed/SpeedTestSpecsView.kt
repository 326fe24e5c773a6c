/*
 * Shows a list of speed test specs as a vertical stack of SpeedTestSpecView rows inside a padded,
 * rounded pale-grey card. The init block sets orientation, background and padding once, and
 * setSpeedTestSpecs rebuilds every child row on each call.
 */
package jp.jalronix.sugar.view.speed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import jp.jalronix.sugar.R
import jp.jalronix.sugar.domain.speed.SpeedTestSpec

class SpeedTestSpecsView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.round_rect_pale_grey_r16)
        val vPadding = resources.getDimensionPixelSize(R.dimen.padding_16)
        val hPadding = resources.getDimensionPixelSize(R.dimen.padding_28)
        setPadding(hPadding, vPadding, hPadding, vPadding)
    }

    // Existing rows are removed first, so repeated calls replace the list rather than append to
    // it. A null list leaves the card empty except for its padding.
    fun setSpeedTestSpecs(specs: List<SpeedTestSpec>?) {
        removeAllViews()
        specs?.forEach { spec ->
            val view = SpeedTestSpecView(context).also { it.setSpeedTestSpec(spec) }
            addView(
                view,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            )
        }
    }
}
