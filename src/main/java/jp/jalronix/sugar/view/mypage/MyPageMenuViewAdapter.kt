/*
 * Shows a fixed list of menu entries in a RecyclerView. Each row inflates the menu-button layout
 * and binds its entry as the model.
 */
package jp.jalronix.sugar.view.mypage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.MypageMenuButtonBinding

class MyPageMenuViewAdapter(private val menus: List<MyPageMenuData>) : RecyclerView.Adapter<MyPageMenuViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<MypageMenuButtonBinding>(
            LayoutInflater.from(parent.context),
            R.layout.mypage_menu_button,
            parent,
            false
        )
        return ViewHolder(binding!!)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = menus[position]
        holder.binding.apply {
            model = data
            // The binding is applied at once so a recycled row never briefly shows the entry it
            // held before.
            executePendingBindings()
        }
    }

    /**
     * The count never changes because the list is fixed when the adapter is built.
     */
    override fun getItemCount(): Int = menus.size

    class ViewHolder(val binding: MypageMenuButtonBinding) : RecyclerView.ViewHolder(binding.root)
}
