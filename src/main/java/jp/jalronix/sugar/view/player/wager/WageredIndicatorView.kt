/*
 * Shows the total candy wagered, both buffered and committed, through a half-scale
 * CountUpAnimationView. The view registers with WageredCandyDataSource when the source is set. It
 * reads the count once at that moment and again on each update, always on the UI thread.
 */
package jp.jalronix.sugar.view.player.wager

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import jp.jalronix.sugar.application.player.WageredCandyDataSource
import jp.jalronix.sugar.view.player.wager.animations.CountUpAnimationView

class WageredIndicatorView : FrameLayout, WageredCandyDataSource.Listener {

    /**
     * The property initializer below runs before any constructor body, so countUpAnimationView
     * already exists here.
     */
    constructor(context: Context) : super(context) {
        addView(countUpAnimationView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(countUpAnimationView)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addView(countUpAnimationView)
    }

    var dataSource: WageredCandyDataSource? = null
        set(value) {
            // An unchanged source returns early, which avoids a second listener registration.
            if (field == value) {
                return
            }
            field = value
            onUpdateCandyCount()
            field?.addOnUpdateListener(this)
        }

    private val countUpAnimationView: CountUpAnimationView =
        CountUpAnimationView(context).apply {
            scaleX = 0.5F
            scaleY = 0.5F
        }

    override fun onUpdateCandyCount() {
        // Posted to the main thread; while the view is detached, it is held until the view is attached.
        post {
            val dataSource = dataSource ?: return@post
            val bufferedNum = dataSource.bufferedWageredCandyCount
            val committedNum = dataSource.committedWageredCandyCount

            // For example, 5 buffered and 20 committed displays 25.
            countUpAnimationView.count = bufferedNum + committedNum
        }
    }
}
