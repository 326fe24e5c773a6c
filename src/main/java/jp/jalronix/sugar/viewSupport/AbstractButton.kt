/*
 * Base for button-like FrameLayouts that show a pressed look by dimming. A touch down saves the
 * current alpha and drops it to 0.5, a cancel or up puts the saved value back, and an up inside
 * the bounds fires performClick. onTouchEvent consumes every event, so the view keeps the whole
 * gesture; moves are ignored, so sliding out leaves it dimmed until release.
 */
package jp.jalronix.sugar.viewSupport

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import timber.log.Timber

abstract class AbstractButton : FrameLayout {
    private var onPressAlpha: Float? = 0.5f //押下時透過率
    private var originalAlpha: Float? = null //タッチ前のalpha値

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //ACTION_[DOWN|CANCEL]時に、透過率をセット
        when {
            event?.action == MotionEvent.ACTION_DOWN -> {
                isPressed = true
                onPressAlpha?.run {
                    // Saved on each down, so the restore on up or cancel returns to whatever alpha
                    // the view had just before this touch.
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
                //View内でUPした場合にクリックを発火する
                if (isTouchInside(event)) {
                    try {
                        performClick()
                    } catch (e: Exception) {
                        // An exception from the click listener is logged and swallowed, so the
                        // touch handling still returns true.
                        Timber.e(e, "performClick()")
                    }
                }
            }
        }
        //trueを返してイベントを消費する
        return true
    }

    //タッチした位置がView内かを判定する
    private fun isTouchInside(event: MotionEvent?): Boolean {
        if (event == null) return false
        // The bounds are strict: with width 200, an up at x=150 clicks, while x=0, x=200 or x=-10
        // does not.
        return event.x > 0f && event.x < width && event.y > 0f && event.y < height
    }
}
