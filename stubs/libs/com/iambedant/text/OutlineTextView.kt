// Stand-in for com.iambedant:OutlineTextView, which is not served: a text view with an outline, and its toPx helper.
package com.iambedant.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatTextView

/** dp to pixels on the context's display. */
fun toPx(dp: Float, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

/**
 * A text view that draws its text twice: first stroked in the outline colour, then filled in the text colour on top,
 * so an outline of half the stroke width shows around the letters. A stroke width of 0 (the default) draws no outline.
 */
class OutlineTextView(context: Context) : AppCompatTextView(context) {
    private var strokeColor = currentTextColor
    private var strokeWidth = 0f
    private var drawingOutline = false

    fun setStrokeColor(color: Int) {
        strokeColor = color
        invalidate()
    }

    /** The width in the given TypedValue unit (e.g. TypedValue.COMPLEX_UNIT_DIP). */
    fun setStrokeWidth(unit: Int, width: Float) {
        strokeWidth = TypedValue.applyDimension(unit, width, resources.displayMetrics)
        invalidate()
    }

    override fun invalidate() {
        // The colour changes in onDraw invalidate the view; they must not schedule another frame.
        if (drawingOutline) return
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth <= 0f) {
            super.onDraw(canvas)
            return
        }
        drawingOutline = true
        val textColor = currentTextColor
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeWidth = strokeWidth
        setTextColor(strokeColor)
        super.onDraw(canvas)

        paint.style = Paint.Style.FILL
        setTextColor(textColor)
        super.onDraw(canvas)
        drawingOutline = false
    }
}
