/*
 * Emoji-aware TextView that draws an outline around its text. The constructors read a stroke color
 * and width from the outlineAttrs styleable, defaulting to the text color and 0, and pass the
 * width through toPx. onDraw then paints the text twice: first as a round-joined stroke in the
 * stroke color, then filled in the normal text color. With a width of 0 the text is drawn once,
 * without an outline.
 */
package jp.jalronix.sugar.viewSupport

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView
import androidx.emoji.widget.EmojiAppCompatTextView
import com.iambedant.text.R
import com.iambedant.text.toPx

class RoundOutlineTextView : EmojiAppCompatTextView {
    private var strokeColor: Int= 0
    private var strokeWidth: Float = 0f // Outline済みのstrokeWidth

    private var defaultStrokeWidth = 0f
    private var isDrawing = false

    constructor(context: Context) : super(context) {
        initResources(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initResources(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initResources(context, attrs)
    }

    private fun initResources(context: Context?, attrs: AttributeSet?) {
        if (attrs != null) {
            val a = context?.obtainStyledAttributes(attrs, R.styleable.outlineAttrs)
            // Index 0 is read as the color and index 1 as the width; the width stays 0 unless the
            // attribute sets it.
            strokeColor = a!!.getColor(0, currentTextColor)
            strokeWidth = a.getFloat(1, defaultStrokeWidth)
            a.recycle()
        } else {
            strokeColor = currentTextColor
            strokeWidth = defaultStrokeWidth
        }
        setStrokeWidth(strokeWidth)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
    }

    override fun setGravity(gravity: Int) {
        super.setGravity(gravity)
    }

    private fun setStrokeWidth(width: Float) {
        this.strokeWidth = toPx(width, context)
    }

    override fun invalidate() {
        // setTextColor inside onDraw can request a redraw through invalidate; skipping that call
        // while isDrawing is set keeps the two-pass draw from scheduling itself again.
        if (isDrawing) {
            return
        }
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0f) {
            isDrawing = true

            val textPaint: TextPaint = paint
            val currentTextColor = currentTextColor

            textPaint.style = Paint.Style.STROKE
            textPaint.strokeJoin = Paint.Join.ROUND
            textPaint.strokeWidth = strokeWidth

            setTextColor(strokeColor)
            super.onDraw(canvas)

            // The color read before the stroke pass is put back, so the fill uses the real text
            // color and later reads of currentTextColor are unaffected.
            setTextColor(currentTextColor)
            textPaint.style = Paint.Style.FILL
            super.onDraw(canvas)

            isDrawing = false
        } else {
            super.onDraw(canvas)
        }
    }
}
