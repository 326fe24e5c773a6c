/*
 * Hosts the WebRTC receive views for the owner, the selecting user and collaborator slot 0, keyed
 * by endpoint purpose, and adds them as children when constructed. Only the selecting view is
 * marked as an overlay and brought to the front. setLayout stores a new layout built from whether
 * a selecting user exists and from the collaborator list, then requests a layout pass. onMeasure
 * and onLayout both call calcSubViewLayouts on the measured size. Each child that gets a rectangle
 * is sized and placed in it, and children without one are hidden.
 */
package jp.jalronix.sugar.view.player.receive

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.ViewGroup

import jp.jalronix.sugar.domain.player.Collaborator
import jp.jalronix.sugar.domain.player.connection.EndpointPurpose
import jp.jalronix.sugar.domain.player.view.CollaborateWebRtcReceiveView
import jp.jalronix.sugar.domain.player.view.CollaborateWebRtcReceiveViewLayout

import org.webrtc.EglBase

import timber.log.Timber

/**
 * [WebRtcReceiveViewStdImpl] のコンテナ
 */
class CollaborateWebRtcReceiveViewImpl : ViewGroup, CollaborateWebRtcReceiveView {

    /**
     * Kotlin runs this initializer before any secondary constructor body, so setup already sees
     * the filled map. In the layout editor the map is empty, so setup, measure and layout touch no
     * children.
     */
    override val webRtcReceiveView: Map<EndpointPurpose, WebRtcReceiveViewStdImpl> =
        if (!isInEditMode) {
            mapOf(
                EndpointPurpose.Owner to WebRtcReceiveViewStdImpl(context),
                EndpointPurpose.Selecting to WebRtcReceiveViewStdImpl(context),
                EndpointPurpose.Collaborator(0) to WebRtcReceiveViewStdImpl(context)
            )
        } else {
            emptyMap()
        }

    /**
     * Default layout, used until setLayout is first called.
     */
    override var layout: CollaborateWebRtcReceiveViewLayout = CollaborateWebRtcReceiveViewLayout()
        private set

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

    /**
     * Passes the same EGL context to every child view.
     */
    override fun initialize(egl: EglBase.Context) {
        webRtcReceiveView.values.forEach { view ->
            view.initialize(egl)
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden container takes no space in its parent.
     */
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

    private fun setup() {
        webRtcReceiveView.forEach {
            // Only the Selecting slot is an overlay, and every other slot gets false.
            it.value.isOverlay = it.key == EndpointPurpose.Selecting
            addView(it.value)
        }
        // bringToFront moves this child to the end of the child list, so it draws above the
        // others.
        webRtcReceiveView[EndpointPurpose.Selecting]?.bringToFront()
    }

    override fun setLayout(
        selectingUserIsExist: Boolean,
        collaborators: List<Collaborator>
    ) {
        Timber.d("setLayout($selectingUserIsExist, $collaborators)")
        layout = CollaborateWebRtcReceiveViewLayout(
            selectingUserIsExist,
            collaborators
        )
        // The new layout takes effect only through the onMeasure and onLayout calls this triggers.
        requestLayout()
    }

    override fun onPlayerWillClose() {
        webRtcReceiveView.values.forEach { it.onPlayerWillClose() }
    }

    var randomColorForDebug = false
        set(value) {
            field = value
            webRtcReceiveView.values.forEach { it.randomColorForDebug = value }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The container takes its own size from the incoming specs first, because
        // calcSubViewLayouts reads measuredWidth and measuredHeight. Each child that has a
        // rectangle is then measured with EXACTLY specs. Children without one are not measured
        // again.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val l = calcSubViewLayouts(Size(measuredWidth, measuredHeight))
        webRtcReceiveView.forEach {
            val rect = l[it.key]
            if (rect != null) {
                val w = MeasureSpec.makeMeasureSpec(
                    rect.width(),
                    MeasureSpec.EXACTLY
                )
                val h = MeasureSpec.makeMeasureSpec(
                    rect.height(),
                    MeasureSpec.EXACTLY
                )
                it.value.measure(w, h)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The rectangles are recomputed from the same measured size, so they match those used in
        // onMeasure.
        val ls = calcSubViewLayouts(Size(measuredWidth, measuredHeight))
        webRtcReceiveView.forEach {
            val rect = ls[it.key]
            if (rect != null) {
                // Right and bottom come from the child's measured size, which onMeasure set to the
                // rectangle's width and height.
                it.value.layout(
                    rect.left,
                    rect.top,
                    rect.left + it.value.measuredWidth,
                    rect.top + it.value.measuredHeight
                )
                it.value.isHidden = false
            } else {
                // A slot the current layout leaves out is hidden.
                it.value.isHidden = true
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Copies the reported visibility to every child, whether the change came from this view or
        // from an ancestor.
        webRtcReceiveView.forEach {
            it.value.visibility = visibility
        }
    }
}
