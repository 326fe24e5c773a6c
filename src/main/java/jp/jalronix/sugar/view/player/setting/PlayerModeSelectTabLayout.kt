/*
 * Pairs a TabLayout with a ViewPager so the user can pick one of three participant player modes,
 * keeping the tab, the page and the stored position in step. Tab selections move the pager, and
 * pager swipes select the tab. Both paths go through the position setter and report the mode to
 * the listener only when the stored index changes. The player status supplies the preferred mode,
 * whose index becomes the position.
 */
package jp.jalronix.sugar.view.player.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import jp.jalronix.sugar.R
import jp.jalronix.sugar.application.player.NotOwnerPlayerStatus
import jp.jalronix.sugar.databinding.PlayerpartsModeselectTablayoutBinding
import jp.jalronix.sugar.domain.player.ParticipantPlayerMode

class PlayerModeSelectTabLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // Extends the adapter's listener so that one receiver can be given to both this view and its
    // pager adapter.
    interface Listener : PlayerModeSelectViewPagerAdapter.Listener {
        fun onSelected(mode: ParticipantPlayerMode)
    }

    private val binding: PlayerpartsModeselectTablayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.playerparts_modeselect_tablayout, this, true)
    private var listenerProperty: Listener? = null
    private var playerStatusProperty: NotOwnerPlayerStatus? = null
    // Holds an index from 0 to 2; playerMode maps it back to a mode and throws for any other
    // value.
    private var positionProperty: Int = 0
    val playerMode: ParticipantPlayerMode
        get() = indexToMode(positionProperty)
    // While true, the tab listener updates the position without calling onSelected; the flag is
    // cleared after the next changed selection.
    private var skipTabSelectEvent = false
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab ?: return

            binding.viewPager.setCurrentItem(tab.position)
            // Checking before assigning means a selection already stored, for example by the pager
            // listener, is not reported a second time.
            if (positionProperty != tab.position) {
                position = tab.position
                if (!skipTabSelectEvent) {
                    listenerProperty?.onSelected(indexToMode(tab.position))
                }
                skipTabSelectEvent = false
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            tab ?: return
            binding.viewPager.setCurrentItem(tab.position)
        }

        override fun onTabUnselected(p0: TabLayout.Tab?) {

        }

    }
    private val pagerListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
        }

        override fun onPageSelected(position: Int) {
            val tab = binding.tabLayout.getTabAt(position)
            tab?.select()

            // Unlike the tab path, this ignores skipTabSelectEvent and notifies whenever the page
            // index differs from the stored one.
            if (positionProperty != position) {
                this@PlayerModeSelectTabLayout.position = position
                listenerProperty?.onSelected(indexToMode(position))
            }
        }

        override fun onPageScrollStateChanged(p0: Int) {

        }
    }

    var listener: Listener?
        get() = listenerProperty
        set(value) {
            listenerProperty = value
            adapter?.listener = value
        }

    var playerStatus: NotOwnerPlayerStatus?
        get() = playerStatusProperty
        set(value) {
            // This is true only while no non-null status has been stored, so later statuses move
            // the position without the initial jump below.
            val isFirstTime = playerStatusProperty == null

            playerStatusProperty = value
            value ?: return

            val tabPositionIndex = modeToIndex(value.preferMode)

            // 初回設定時のみ、変更イベントを通知せずにタブ位置を反映する
            if (isFirstTime) {
                binding.tabLayout.setScrollPosition(tabPositionIndex, 0f, true)
                skipTabSelectEvent = true
                binding.viewPager.setCurrentItem(tabPositionIndex, false)
                skipTabSelectEvent = false
            }

            // Selects the tab and page for the preferred mode; for example, ImageOnly gives index
            // 1.
            position = tabPositionIndex
        }

    var position: Int
        get() = positionProperty
        set(value) {
            // The index is stored first so that listeners fired by select or setCurrentItem see it
            // as unchanged and stay silent.
            positionProperty = value
            val tab = binding.tabLayout.getTabAt(value)
            tab?.select()
            binding.viewPager.setCurrentItem(value)
        }

    var adapter: PlayerModeSelectViewPagerAdapter?
        get() = binding.viewPager.adapter as? PlayerModeSelectViewPagerAdapter
        set(value) {
            binding.viewPager.adapter = value
        }

    init {
        binding.tabLayout.addOnTabSelectedListener(tabListener)
        binding.viewPager.addOnPageChangeListener(pagerListener)

        adapter = PlayerModeSelectViewPagerAdapter(context).apply {
            // The listener is still null during construction; assigning listener later passes it
            // on to this adapter.
            this.listener = this@PlayerModeSelectTabLayout.listener
        }
    }

    private fun modeToIndex(mode: ParticipantPlayerMode) = when (mode) {
        ParticipantPlayerMode.FullWatch -> 0
        ParticipantPlayerMode.ImageOnly -> 1
        ParticipantPlayerMode.WatchOnly -> 2
    }

    // This is the inverse of modeToIndex; any index outside 0 to 2 throws
    // ArrayIndexOutOfBoundsException.
    private fun indexToMode(index: Int) = when (index) {
        0 -> ParticipantPlayerMode.FullWatch
        1 -> ParticipantPlayerMode.ImageOnly
        2 -> ParticipantPlayerMode.WatchOnly
        else -> throw ArrayIndexOutOfBoundsException()
    }
}
