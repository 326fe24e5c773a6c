/*
 * Binds ArticleLinkListViewItem rows to article_link_list_cell cells. Each cell gets a width
 * scaled by calcItemScale and a Glide image that is center-cropped with rounded corners. replace
 * diffs the new list against the current one, by article id for identity and by equality for
 * contents, then swaps the list and dispatches the changes. ArticleLinkViewItemDecoration reuses
 * calcItemScale, so item widths and gaps scale by the same factor.
 */
package jp.jalronix.sugar.view.top.home.articleLink

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.ArticleLinkListCellBinding

import kotlin.math.ceil

class ArticleLinkAdapter : RecyclerView.Adapter<ArticleLinkAdapter.ViewHolder>() {
    class ViewHolder(val binding: ArticleLinkListCellBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<ArticleLinkListViewItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ArticleLinkListCellBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.article_link_list_cell,
            parent,
            false
        )
        /**
         * Width is fixed once per holder, from the parent's measured width at creation time;
         * rebinding does not resize it.
         */
        binding.root.layoutParams = generateLayoutParams(parent)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            item = items[position]
            val context = holder.itemView.context
            val density = context.resources.displayMetrics.density
            // The 8 dp corner radius is converted to pixels, e.g. density 3.0 gives 24 px.
            Glide.with(context)
                .load(item!!.article.imageUrl)
                .transform(
                    MultiTransformation(
                        // 画像を指定されたサイズに切り抜く
                        CenterCrop(),
                        RoundedCorners((ARTICLE_IMAGE_ROUND_CORNER_RADIUS * density).toInt())
                    )
                )
                .into(articleImage)
            // Applies the new item at once instead of on the next frame, so a recycled cell never
            // shows stale data.
            executePendingBindings()
        }
    }

    private fun generateLayoutParams(parent: ViewGroup): RecyclerView.LayoutParams {
        val defaultWidth = parent.resources.getDimension(R.dimen.article_link_item_width)
        val itemScale = calcItemScale(parent)
        return RecyclerView.LayoutParams(
            (defaultWidth * itemScale).toInt(),
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun updateItems(newItems: List<ArticleLinkListViewItem>) {
        // The callback reads the old items, so the diff must run before items is reassigned, and
        // dispatch must follow the reassignment.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = items.size

            override fun getNewListSize(): Int = newItems.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition].article.id == newItems[newItemPosition].article.id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Data class equality also compares clickListener, so the same article with a
                // different listener instance counts as changed.
                return items[oldItemPosition] == newItems[newItemPosition]
            }
        })
        items = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    fun replace(newItems: List<ArticleLinkListViewItem>) {
        updateItems(newItems)
    }

    companion object {
        private const val ARTICLE_IMAGE_ROUND_CORNER_RADIUS = 8

        /***
         * アイテムの初期サイズを元にスケーリング値を計算して返す<br>
         *
         * アイテムの右側にアイテムの一部がチラ見えしているUI仕様であるため<br>
         * 親Viewのサイズが一定の場合はアイテムサイズを縮小してスケールさせ<br>
         * 特定のパーセンテージ分だけアイテムを右にチラ見えさせるよう調整する
         * @param parent アイテムViewを追加するViewGroup
         * @return アイテム初期サイズのスケーリング率
         */
        fun calcItemScale(parent: ViewGroup): Float {
            val resources = parent.resources
            val defaultWidth = resources.getDimension(R.dimen.article_link_item_width)
            val contentWidth = parent.measuredWidth - parent.paddingStart - parent.paddingEnd
            val margin = resources.getDimensionPixelSize(R.dimen.article_link_item_margin)
            val length = defaultWidth + margin
            val eclipseLength = resources.getFraction(
                R.fraction.article_link_item_right_eclipse_percent,
                1,
                1
            ) * length
            // Example: width 200, margin 16 (length 216), content 1000, fraction 0.2 (eclipse
            // 43.2) gives 5 slots, remainder 136, and itemSize 216 + (136 − 43.2)/5 = 234.56. The
            // scale is then about 1.086, and the slots span content + length − eclipse.
            val childCount = ceil(contentWidth / length.toFloat()).toInt()
            val itemSize = (contentWidth.toFloat() % length - eclipseLength) / childCount + length
            return itemSize / length
        }
    }
}
