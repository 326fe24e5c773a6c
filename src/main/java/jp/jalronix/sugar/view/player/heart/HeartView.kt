/*
 * Hosts the myHeart and otherHeart views from its binding and places both at the center of an
 * external send button. Tapping the button plays the myHeart animation and then notifies listener.
 * Each data store update passes otherHeart the total score minus this user's uploads. Until
 * sendHeartButton is set and laid out, myHeart's origin stays at (0, 0).
 */
package jp.jalronix.sugar.view.player.heart

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import jp.jalronix.sugar.databinding.PlayerpartsHeartBinding
import jp.jalronix.sugar.domain.player.heart.HeartViewDataStore
import jp.jalronix.sugar.infrastructure.convert
import kotlin.math.roundToInt

class HeartView : FrameLayout {

    interface Listener {
        fun onClickSendHeart()
    }

    private val binding = PlayerpartsHeartBinding.inflate(LayoutInflater.from(context), this, true)

    private val heartViewDataStoreHandler = object : HeartViewDataStore.Listener {
        override fun onUpdate() {
            val dataSource = dataSource ?: return
            // Takes this user's own uploads out of the total; for example, a total of 10 with 3
            // uploaded passes 7.
            binding.otherHeart.onNewScore(dataSource.heartViewTotalScore - dataSource.heartViewUploadCount)
        }
    }

    var listener: Listener? = null
    var dataSource: HeartViewDataStore? = null
        set(value) {
            field = value
            // Registers the handler with each store assigned; a null store registers nothing.
            value?.addListener(heartViewDataStoreHandler)
        }

    var sendHeartButton: View? = null
        set(value) {
            field = value
            // The local heart animation plays before the listener hears of the tap.
            value?.setOnClickListener {
                binding.myHeart.startHeartAnimation()
                listener?.onClickSendHeart()
            }
            if (value == null) return
            // The button's center, for example (50, 25) for a 100x50 button, is passed to convert
            // with the button and this view. Before layout the measured size is not ready, so the
            // same work waits for the button's first layout change.
            if (ViewCompat.isLaidOut(value) && !value.isLayoutRequested) {
                val origin = convert(
                        Point(((value.measuredWidth / 2f).roundToInt()),((value.measuredHeight / 2f).roundToInt())),
                        value,
                        this@HeartView
                )
                binding.myHeart.origin = origin
                binding.otherHeart.origin = origin
            } else {
                value.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        v.removeOnLayoutChangeListener(this)
                        val origin = convert(
                                Point(((v.measuredWidth / 2f).roundToInt()),((v.measuredHeight / 2f).roundToInt())),
                                v,
                                this@HeartView
                        )
                        binding.myHeart.origin = origin
                        binding.otherHeart.origin = origin
                    }
                })
            }
        }

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(context, attrs, defStyleAttrs)
}
