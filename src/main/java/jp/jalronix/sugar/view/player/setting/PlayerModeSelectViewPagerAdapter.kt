/*
 * Provides three fixed pages to a ViewPager, one per player mode tab, and inflates each page's
 * data-binding layout only when the pager first asks for it. instantiateItem reuses a binding the
 * adapter still holds or creates and stores a new one. In layout preview it inflates the bare
 * layout instead. The listener hears only of newly created bindings. destroyItem detaches the page
 * and drops its binding, so tabBindings and getBinding report only pages that are currently alive.
 */
package jp.jalronix.sugar.view.player.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.PlayerpartsModeselectTabFullwatchBinding
import jp.jalronix.sugar.databinding.PlayerpartsModeselectTabImageonlyBinding
import jp.jalronix.sugar.databinding.PlayerpartsModeselectTabWatchonlyBinding

class PlayerModeSelectViewPagerAdapter(private val context: Context) : PagerAdapter() {
    interface Listener {
        fun onCreateBinder(binder: ViewDataBinding)
    }

    /**
     * Called with each binding right after inflation and before its root is added to the
     * container, so set it before the pager first requests pages.
     */
    var listener: Listener? = null

    private val fullWatchTab = ViewEntry<PlayerpartsModeselectTabFullwatchBinding>(R.layout.playerparts_modeselect_tab_fullwatch)
    private val imageOnlyTab = ViewEntry<PlayerpartsModeselectTabImageonlyBinding>(R.layout.playerparts_modeselect_tab_imageonly)
    private val watchOnlyTab = ViewEntry<PlayerpartsModeselectTabWatchonlyBinding>(R.layout.playerparts_modeselect_tab_watchonly)

    /**
     * Page order follows this list: position 0 is the full-watch tab, 1 is image-only and 2 is
     * watch-only.
     */
    private val entries = arrayListOf<ViewEntry<out ViewDataBinding>>(
        fullWatchTab,
        imageOnlyTab,
        watchOnlyTab,
    )

    // 参照のたびに生成済みのバインディングを集めるので、常に最新の状態を返す
    val tabBindings: List<ViewDataBinding>
        get() = entries.mapNotNull { it.binding }

    /**
     * Returns the first live binding of type T in page order, or null while that page is not
     * instantiated or after it was destroyed.
     */
    inline fun <reified T> getBinding(): T? {
        tabBindings.forEach {
            if (it is T) {
                return it
            }
        }
        return null
    }

    override fun getCount(): Int = entries.size

    /**
     * The returned root view is also the page key, so isViewFromObject can match it by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val entry = entries[position]

        val view = entry.binding?.root ?: if (container.isInEditMode) {
            // Preview
            LayoutInflater.from(context).inflate(entry.resId, null)
        } else {
            val inflater = LayoutInflater.from(context)
            entry.provide(inflater, container).also {
                listener?.onCreateBinder(it)
            }.root
        }

        container.addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val entry = entries[position]
        entry.binding?.root?.let {
            container.removeView(it)
        }
        entry.release()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    private data class ViewEntry<T : ViewDataBinding>(val resId: Int) {
        var binding: T? = null
            private set

        fun provide(inflater: LayoutInflater, container: ViewGroup): T {
            // attachToRoot is false because instantiateItem adds the root to the container itself.
            val binding = DataBindingUtil.inflate<T>(inflater, resId, container, false)
            this.binding = binding
            return binding
        }

        fun release() {
            binding = null
        }
    }
}
