package jp.jalronix.sugar.view.player.heart

import androidx.databinding.BindingAdapter
import jp.jalronix.sugar.domain.player.heart.HeartViewDataStore

/**
 * Maps the dataSource and heartViewListener layout attributes onto HeartView's properties, so data
 * binding can wire in a store and a tap listener.
 */
object HeartViewViewBindingAdapter {
    @JvmStatic
    @BindingAdapter("dataSource")
    fun setDataSource(view: HeartView, dataSource: HeartViewDataStore?) { view.dataSource = dataSource }

    @JvmStatic
    @BindingAdapter("heartViewListener")
    fun setHeartClickListener(view: HeartView, listener: HeartView.Listener) { view.listener = listener }
}
