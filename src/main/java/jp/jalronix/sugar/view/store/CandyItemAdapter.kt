/*
 * Shows candy items in a RecyclerView with one data-bound cell per row. Each bind gives the cell a
 * fresh model holding the item, the current colour flag and the click callback. A custom touch
 * listener dims the pressed cell and fires its click on release.
 */
package jp.jalronix.sugar.view.store

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.StoreCandyItemCellBinding

class CandyItemAdapter(
    private val clickListener: (CandyItem) -> Unit
) : ListAdapter<CandyItem, CandyItemAdapter.ViewHolder>(CandyItemCallback()) {

    /**
     * Read only when a row is bound, so a change reaches rows bound afterwards and leaves rows
     * already shown as they are.
     */
    var inverseColor: Boolean = false

    class ViewHolder(val binding: StoreCandyItemCellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = DataBindingUtil.inflate<StoreCandyItemCellBinding>(
            LayoutInflater.from(parent.context),
            R.layout.store_candy_item_cell,
            parent,
            false
        )

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.model = CandyItemCellModel(
            item,
            inverseColor,
            clickListener
        )
        // Applies the new model at once, so a recycled cell does not show the previous item's
        // data.
        holder.binding.executePendingBindings()

        holder.binding.storeItem.setOnTouchListener { v, event ->
            when (event.action) {
                // A press halves the current alpha, so 1.0 becomes 0.5; release or cancel sets it
                // back to 1.
                MotionEvent.ACTION_DOWN -> v.alpha *= 0.5f
                MotionEvent.ACTION_UP -> {
                    v.alpha = 1f
                    v.performClick()
                }
                MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }

            // Returning true consumes every event, so the view's own click detection never runs
            // and the performClick on ACTION_UP is the only click.
            true
        }
    }
}
