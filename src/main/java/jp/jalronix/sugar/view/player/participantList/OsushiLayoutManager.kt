/*
 * Lays participant cells out in a horizontal, non-reversed row and replaces smooth scrolling with
 * a scroller that moves at the fixed speed DP_PER_SECOND, so a longer jump simply takes
 * proportionally longer; predictive item animations are switched off.
 */
package jp.jalronix.sugar.view.player.participantList

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class OsushiLayoutManager(context: Context) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, /*reverseLayout*/ false) {

    /**
     * 2 ポジションの距離に比例した時間がかかるスクローラーを生成します。
     */
    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val context = recyclerView.context
        val scroller = object : LinearSmoothScroller(context) {
            // The return value is milliseconds per pixel: at density 2.0 it is 1000 / (2.0 * 20) =
            // 25 ms, i.e. 40 px or 20 dp per second whatever the distance.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // 移動距離で時間を按分するのではなく、一定の移動距離の所要時間が決まっている
                // こうすることで常に DP_PER_SECOND [dp/s] の等速で移動するアニメーションとなる
                return 1000.0F / (displayMetrics.density * DP_PER_SECOND)
            }
        }.apply { targetPosition = position }
        startSmoothScroll(scroller)
    }

    /**
     * RecyclerView のリスト差分更新時のアニメーション
     */
    override fun supportsPredictiveItemAnimations(): Boolean {
        // 差分アニメーションは使わない
        return false
    }

    companion object {
        /** [dp/s] スクロール速度 */
        private const val DP_PER_SECOND = 20.0F
    }
}
