package jp.jalronix.sugar.viewSupport.layoutSupport

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets

/**
 * An empty view as tall as the navigation bar, placed at the bottom of a screen. From API 30,
 * setStatusBarAsTranslucent lets the layout run under the navigation bar, so the spacer keeps the
 * content above it. Below API 30 the layout ends above the bar, and the spacer stays 0 high.
 */
class NavigationBarSpacerForAndroid11 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var navigationBarHeight = 0

    /**
     * The insets are read but not consumed, so views after this one still receive them.
     */
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.getInsets(WindowInsets.Type.navigationBars()).bottom
        } else {
            0
        }
        if (height != navigationBarHeight) {
            navigationBarHeight = height
            requestLayout()
        }
        return insets
    }

    // The width follows the layout params; the height is always the navigation bar inset.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), navigationBarHeight)
    }
}
