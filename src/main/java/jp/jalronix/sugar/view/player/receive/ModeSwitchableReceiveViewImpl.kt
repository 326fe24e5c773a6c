/*
 * Hosts a WebRTC receive view and an HTTP Live Streaming receive view as stacked children, and
 * shows only the one that matches the current transport mode. Both children are added once during
 * construction. Each change of mode or of this view's visibility re-applies the same visibility
 * rule. Measuring fits this view into a 9:16 box and sizes both children exactly to the rectangle
 * that calcSubViewLayouts returns for that box. Layout then places them at that rectangle's
 * top-left corner.
 */
package jp.jalronix.sugar.view.player.receive

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.ViewGroup
import jp.jalronix.sugar.domain.player.VideoTransportProtocol
import jp.jalronix.sugar.domain.player.view.ModeSwitchableReceiveView
import org.webrtc.EglBase
import kotlin.math.roundToInt

class ModeSwitchableReceiveViewImpl : ViewGroup, ModeSwitchableReceiveView {

    /**
     * Hidden maps to GONE, so a hidden view also gives up its layout space, and any state other
     * than VISIBLE reads as hidden.
     */
    override var isHidden: Boolean
        get() = visibility != View.VISIBLE
        set(value) {
            visibility = if (value == false) View.VISIBLE else View.GONE
        }

    constructor(context: Context) : super(context, null) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup()
    }

    /**
     * The initial value does not run this setter, so setup applies the visibility for it.
     */
    override var mode: VideoTransportProtocol = VideoTransportProtocol.HttpLiveStreaming
        set(value) {
            field = value
            applyModeToVisibility()
        }

    override fun initialize(egl: EglBase.Context) {
        collaborateWebRtcReceiveView.initialize(egl)
    }

    override val collaborateWebRtcReceiveView: CollaborateWebRtcReceiveViewImpl = CollaborateWebRtcReceiveViewImpl(context)
    override val httpLiveStreamingReceiveView: HttpLiveStreamingReceiveViewImpl = HttpLiveStreamingReceiveViewImpl(context)

    var randomColorForDebug: Boolean = false
        set(value) {
            field = value
            collaborateWebRtcReceiveView.randomColorForDebug = randomColorForDebug
            httpLiveStreamingReceiveView.randomColorForDebug = randomColorForDebug
        }

    /**
     * Kotlin runs this constructor body after the property initializers, so both children already
     * exist when they are added here.
     */
    private fun setup() {
        addView(collaborateWebRtcReceiveView)
        addView(httpLiveStreamingReceiveView)
        applyModeToVisibility()
    }

    /**
     * Width over height, so the box is portrait.
     */
    private val aspect: Float = 9f / 16

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        // Example: for 1080 by 2400, 1080 / 0.5625 = 1920 is under 2400, so the box is 1080 by
        // 1920. For 1080 by 1600, 1920 is not under 1600, so the box is 900 by 1600. The incoming
        // spec modes are ignored.
        if (w / aspect < h) {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((w / aspect).roundToInt(), MeasureSpec.EXACTLY)
            )
        } else {
            super.onMeasure(
                MeasureSpec.makeMeasureSpec((h * aspect).roundToInt(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
            )
        }
        // Both children get the same exact size, so the visible one fills the sub-rectangle.
        val subrect = calcSubViewLayouts(Size(measuredWidth, measuredHeight))
        val measureMaxWidth = MeasureSpec.makeMeasureSpec(subrect.width(), MeasureSpec.EXACTLY)
        val measureMaxHeight = MeasureSpec.makeMeasureSpec(subrect.height(), MeasureSpec.EXACTLY)
        collaborateWebRtcReceiveView.measure(measureMaxWidth, measureMaxHeight)
        httpLiveStreamingReceiveView.measure(measureMaxWidth, measureMaxHeight)
    }

    private fun applyModeToVisibility() {
        // If mode is neither WebRtc nor HttpLiveStreaming, both children are hidden.
        collaborateWebRtcReceiveView.isHidden = (mode != VideoTransportProtocol.WebRtc)
        httpLiveStreamingReceiveView.isHidden = (mode != VideoTransportProtocol.HttpLiveStreaming)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Both children start at the same corner and take their extent from the WebRTC child's
        // measured size.
        val subrect = calcSubViewLayouts(Size(measuredWidth, measuredHeight))
        collaborateWebRtcReceiveView.layout(
            subrect.left,
            subrect.top,
            subrect.left + collaborateWebRtcReceiveView.measuredWidth,
            subrect.top + collaborateWebRtcReceiveView.measuredHeight
        )
        httpLiveStreamingReceiveView.layout(
            subrect.left,
            subrect.top,
            subrect.left + collaborateWebRtcReceiveView.measuredWidth,
            subrect.top + collaborateWebRtcReceiveView.measuredHeight
        )
    }

    /**
     * Reapplies the per-mode visibility of the children when this view or an ancestor changes
     * visibility.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        applyModeToVisibility()
    }
}
