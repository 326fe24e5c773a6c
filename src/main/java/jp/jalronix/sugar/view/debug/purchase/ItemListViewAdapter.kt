package jp.jalronix.sugar.view.debug.purchase

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.DebugPurchaseItemBinding

/**
 * One debug_purchase_item row per item. The row's button calls the item's own onClick with the
 * item.
 */
class ItemListViewAdapter :
    ListAdapter<ItemData, ItemListViewAdapter.ViewHolder>(
        object : DiffUtil.ItemCallback<ItemData>() {
            override fun areItemsTheSame(oldItem: ItemData, newItem: ItemData): Boolean =
                oldItem.name == newItem.name && oldItem.price == newItem.price
            override fun areContentsTheSame(oldItem: ItemData, newItem: ItemData): Boolean =
                oldItem == newItem
        }
    ) {

    class ViewHolder(val binding: DebugPurchaseItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<DebugPurchaseItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.debug_purchase_item,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.item = getItem(position)
        // Binds right away so a recycled row never shows the previous item for a frame.
        holder.binding.executePendingBindings()
    }
}
