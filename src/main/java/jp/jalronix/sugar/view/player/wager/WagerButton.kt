/*
 * Wraps a WagerButtonBase and shows how much candy the player still has available. Each update
 * from WageredCandyDataSource is posted to the UI thread, where the button count is refreshed.
 * Before the count is written, the flying-candy target is recomputed as the centre of the target
 * view, in the coordinates of the animation view. The listener and the animation view are
 * forwarded to the inner button. In edit mode no inner button is created, so that forwarding has
 * no effect.
 */
package jp.jalronix.sugar.view.player.wager

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import jp.jalronix.sugar.application.player.WageredCandyDataSource
import jp.jalronix.sugar.infrastructure.convert
import jp.jalronix.sugar.view.player.wager.animations.FlyingCandyAnimationView
import jp.jalronix.sugar.view.player.wager.animations.WagerButtonBase

class WagerButton : FrameLayout, WageredCandyDataSource.Listener {

    constructor(context: Context) : super(context) {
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

    interface Listener : WagerButtonBase.Listener

    var dataSource: WageredCandyDataSource? = null
        set(value) {
            // Setting the same source again returns early, so the listener is not registered
            // twice.
            if (field == value) {
                return
            }
            field = value
            // The current count is pulled at once, and the listener is then registered for later
            // changes.
            onUpdateCandyCount()
            field?.addOnUpdateListener(this)
        }

    var flyingCandyAnimationView: FlyingCandyAnimationView?
        get() = button?.flyingCandyAnimationView
        set(value) {
            button?.flyingCandyAnimationView = value
            updateFlyingTargetPosition()
        }

    private var button: WagerButtonBase? = null
    var flyingCandyAnimationTargetView: View? = null
        set(value) {
            field = value
            updateFlyingTargetPosition()
        }

    /**
     * Returns null when the inner button's listener is not a WagerButton.Listener.
     */
    var listener: Listener?
        get() = button?.listener as? Listener
        set(value) {
            button?.listener = value
        }

    private fun setup() {
        if (isInEditMode) {
            return
        }
        button = WagerButtonBase(context).also { addView(it) }
        updateEnableStatus()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        button?.isEnabled = enabled
        updateEnableStatus()
    }

    override fun onUpdateCandyCount() {
        // Work is posted to the main thread. While the view is detached (as when data binding sets
        // the source on the window's first attach), it is held until the view is attached.
        post {
            val dataSource = dataSource ?: return@post
            updateFlyingTargetPosition()
            // The remaining candy is the owned amount less the buffered wager; for example, 100
            // owned and 30 buffered shows 70.
            button?.count = dataSource.myCandyAmount - dataSource.bufferedWageredCandyCount
        }
    }

    private fun updateEnableStatus() {
        // A disabled button is drawn at half opacity.
        alpha = if (isEnabled) 1f else 0.5f
    }

    private fun updateFlyingTargetPosition() {
        val animationView = flyingCandyAnimationView ?: return
        val target = flyingCandyAnimationTargetView ?: return

        // measuredWidth and measuredHeight are 0 before the first measure, so the centre falls at
        // the target's origin. For an 80×40 target, the point (40,20) is mapped into the animation
        // view's space.
        val targetCenterPos = convert(
            point = Point(target.measuredWidth / 2, target.measuredHeight / 2),
            src = target,
            dst = animationView
        )
        animationView.target = PointF(targetCenterPos)
    }
}
