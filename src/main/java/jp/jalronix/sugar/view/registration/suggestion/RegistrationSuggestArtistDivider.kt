/*
 * Paints flat divider bars on top of a RecyclerView's items after the children are drawn. For each
 * attached child it reads the decorated bounds, margins included, and draws a bar of dividerHeight
 * just inside the bottom edge. The item at adapter position 0 also gets a bar just inside its top
 * edge. Each bar spans from the start inset to the parent width minus the end inset.
 */
package jp.jalronix.sugar.view.registration.suggestion

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import jp.jalronix.sugar.R
import kotlin.math.round

class RegistrationSuggestArtistDivider(context: Context) : RecyclerView.ItemDecoration() {
    private val res: Resources = context.resources
    private val dividerHeight: Float = res.getDimension(R.dimen.artist_suggestion_divider_height)
    private val leftMargin: Float = res.getDimension(R.dimen.artist_suggestion_divider_padding_start)
    private val rightMargin: Float = res.getDimension(R.dimen.artist_suggestion_divider_padding_end)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.divider_gray)
    }
    /**
     * One Rect is reused for every child on every draw pass, so drawing allocates nothing per
     * frame.
     */
    private val bounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = leftMargin
        val right = parent.width - rightMargin

        for (i in 0 until parent.childCount) {
            val itemView = parent.getChildAt(i)
            val child = parent.getChildAt(i)

            parent.getDecoratedBoundsWithMargins(child, bounds)

            // The first item also gets a divider along its top edge
            if ((itemView.layoutParams as RecyclerView.LayoutParams).bindingAdapterPosition == 0) {
                // Adding the rounded translationY makes the bar follow an animating item; e.g.
                // bounds.top 200 with translationY 7.6 puts the bar at 208.
                val topY = bounds.top + round(child.translationY)
                canvas.drawRect(left, topY, right, topY + dividerHeight, paint)
            }
            val bottomY = bounds.bottom + round(child.translationY)
            canvas.drawRect(left, bottomY - dividerHeight, right, bottomY, paint)
        }
    }
}
