/*
 * Binds headline items into RecyclerView cells whose width is the base item width times
 * calcItemScale, so cell widths follow the parent's width. Each bind wraps the item and the click
 * listener in a HeadlineItemModel. HeadlineViewItemDecoration calls the same calcItemScale, so
 * margins and widths scale by one factor.
 */
package jp.jalronix.sugar.view.top.home.headline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.TopTabFirstHeadlineCellBinding
import kotlin.math.ceil

class HeadlineViewAdapter(private val clickListener: (HeadlineItem) -> Unit) : ListAdapter<HeadlineItem, HeadlineViewAdapter.ViewHolder>(HeadlineViewItemCallback()) {
    class ViewHolder(val binding: TopTabFirstHeadlineCellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b = DataBindingUtil.inflate<TopTabFirstHeadlineCellBinding>(
                LayoutInflater.from(parent.context),
                R.layout.top_tab_first_headline_cell,
                parent,
                false
        )

        /**
         * The width is set only when a holder is created. A recycled holder keeps the width
         * computed against the parent's size at that moment.
         */
        b.root.layoutParams = generateLayoutParams(parent)
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            // executePendingBindings pushes the new model into the views now rather than on the
            // next frame.
            model = HeadlineItemModel(getItem(position), clickListener)
        }.executePendingBindings()
    }

    companion object {
        // Scale factor that spreads the leftover width of the parent over the visible items,
        // keeping the configured fraction of an item in reserve.
        fun calcItemScale(parent: ViewGroup): Float {
            val res = parent.resources
            val width = res.getDimension(R.dimen.headline_item_width)
            // measuredWidth is read, so the result reflects the parent's last measure pass minus
            // its horizontal padding.
            val parentWidth = (parent.measuredWidth - parent.paddingStart - parent.paddingEnd).toFloat()
            val separator = res.getDimensionPixelSize(R.dimen.headline_item_margin).toFloat()
            val rightEclipsePerCent = res.getFraction(R.fraction.headline_item_right_eclipse_percent, 1, 1)
            val reserved = rightEclipsePerCent * (width + separator)
            val sepCount = ceil(parentWidth / (width + separator)).toFloat().toInt()
            // For example, take item width 100, separator 10, inner width 350 and a 50% fraction.
            // Reserved is 55, sepCount is ceil(3.18) = 4 and 350 % 110 = 20, so itemSizeToShow is
            // (20 - 55) / 4 = -8.75 and the scale is 101.25 / 110 ≈ 0.92.
            val itemSizeToShow = (parentWidth % (width + separator) - reserved) / sepCount
            return (width + separator + itemSizeToShow) / (width + separator)
        }
    }

    private fun generateLayoutParams(parent: ViewGroup): RecyclerView.LayoutParams {
        val baseSize = parent.resources.getDimension(R.dimen.headline_item_width)
        val scale = calcItemScale(parent)
        val size = (baseSize * scale).toInt()
        return RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
