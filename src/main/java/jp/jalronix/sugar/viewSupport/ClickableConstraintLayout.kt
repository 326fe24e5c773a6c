/*
 * ConstraintLayout that acts as one button. onInterceptTouchEvent returns true, so touches on its
 * children come to this layout's onTouchEvent, which dims it to alpha 0.5 on down, restores the
 * saved alpha on cancel or up, and calls performClick when the up lands inside its bounds. The
 * children never see touches, so their own click listeners do not fire.
 */
package jp.jalronix.sugar.viewSupport

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class ClickableConstraintLayout : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var onPressAlpha: Float? = 0.5f // タッチ時の透過率
    private var originalAlpha: Float? = null // タッチ前のalpha値

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when {
            // タッチ時に、透過率をセット
            event?.action == MotionEvent.ACTION_DOWN -> {
                isPressed = true
                onPressAlpha?.run {
                    originalAlpha = alpha
                    alpha = this
                }
            }
            event?.action == MotionEvent.ACTION_CANCEL -> {
                isPressed = false
                originalAlpha?.let { alpha = it }
            }
            event?.action == MotionEvent.ACTION_UP -> {
                isPressed = false
                originalAlpha?.let { alpha = it }
                // View内でUPした場合にクリックを発火する
                if (isTouchInside(event)) {
                    try {
                        performClick()
                    } catch (e: Exception) {
                        // An exception from the click listener is printed and swallowed instead of
                        // being thrown out of touch dispatch.
                        System.out.print(e.localizedMessage)
                    }
                }
            }
        }
        // Returning true on the down keeps the rest of the gesture coming to this view; every
        // action gets the same return value.
        return true
    }

    // 子Viewへのタッチを常にこのViewで受け取る
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true
    // タッチした位置がView内かを判定
    private fun isTouchInside(ev: MotionEvent?): Boolean {
        if (ev == null) return false
        return ev.x > 0.0f && ev.x < width && ev.y > 0.0f && ev.y < height
    }
}
