/*
 * Inflates the HLS player layout through data binding, attached to itself, and exposes its
 * hlsPlayer as the PlayerView. isHidden switches the view between VISIBLE and GONE, and any
 * visibility change is copied to the player view. A debug flag replaces the contents with a "HLS"
 * label on a random background.
 */
package jp.jalronix.sugar.view.player.receive

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.media3.ui.PlayerView

import java.util.Random

import jp.jalronix.sugar.R
import jp.jalronix.sugar.databinding.PlayerpartsReceiveViewHlsBinding
import jp.jalronix.sugar.domain.player.view.HttpLiveStreamingReceiveView

/**
 * HTTP Live Streaming を受信する [View].
 *
 * 本体は [PlayerView].
 */
class HttpLiveStreamingReceiveViewImpl : FrameLayout, HttpLiveStreamingReceiveView {

    /**
     * Each constructor assigns this through setup, so playerView can be read as soon as the view
     * is built.
     */
    private lateinit var binding: PlayerpartsReceiveViewHlsBinding

    constructor(context: Context) : super(context, null) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setup()
    }

    private fun setup() {
        // With attachToParent true, the inflated root becomes a child of this FrameLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.playerparts_receive_view_hls,
            this,
            true
        )
    }

    override var isHidden: Boolean
        get() {
            return visibility != VISIBLE
        }
        set(value) {
            visibility = if (!value) {
                VISIBLE
            } else {
                GONE
            }
        }

    override val playerView: PlayerView
        get() = binding.hlsPlayer

    var randomColorForDebug = false
        set(value) {
            field = value
            // Only setting true has an effect. Each channel is nextInt(256), so in the range 0 to
            // 255, with full alpha. Setting false does not bring back the inflated content.
            if (value) {
                val random = Random()
                this.setBackgroundColor(
                    Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256))
                )
                // Every child is removed, including the inflated player layout, before the label
                // is added.
                removeAllViews()
                addView(TextView(this.context).apply {
                    text = "HLS"
                })
            }
        }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Keeps the player's visibility the same as this container's.
        binding.hlsPlayer.visibility = visibility
    }

    /**
     * This view has nothing to release when the player closes.
     */
    override fun onPlayerWillClose() {
        // do nothing
    }

}
