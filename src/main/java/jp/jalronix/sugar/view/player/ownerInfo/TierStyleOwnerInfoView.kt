/*
 * Shows the owner's name and icon on a TierAnimationView and drives its tier and shake from two
 * data sources. Setting either source subscribes to its updates, and each update posts
 * updateCounter. That method needs both sources, shakes the animation when the wagered count
 * rises, and moves it to the tier the thresholds give for that count. It notifies the listener
 * when the tier changes.
 */
package jp.jalronix.sugar.view.player.ownerInfo

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import jp.jalronix.sugar.application.player.TierThresholdDataSource
import jp.jalronix.sugar.application.player.WageredCandyDataSource
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.infrastructure.extension.isAvailable
import jp.jalronix.sugar.view.player.ownerInfo.animation.TierAnimationView
import timber.log.Timber

class TierStyleOwnerInfoView : FrameLayout {
    interface Listener {
        fun onChangeTier(from: Int, to: Int)
    }

    var owner: Profile? = null
        set(value) {
            if (field == value) { return }
            field = value
            onUpdateProfile()
        }

    var listener: Listener? = null

    var wageredCandyDataSource: WageredCandyDataSource? = null
        set(value) {
            if (field == value) { return }
            field = value

            updateCounter()

            // Each update from the source reruns updateCounter, which reads both sources afresh.
            value?.apply {
                addOnUpdateListener(object : WageredCandyDataSource.Listener {
                    override fun onUpdateCandyCount() {
                        updateCounter()
                    }
                })
            }
        }

    var tierThresholdDataSource: TierThresholdDataSource? = null
        set(value) {
            if (field == value) { return }
            field = value

            // Runs at once so the view reflects the new thresholds, but only if the view is
            // already attached.
            updateCounter()

            value?.apply {
                addOnUpdateHandler(object : TierThresholdDataSource.Listener {
                    override fun onUpdateTierThresholdData() {
                        updateCounter()
                    }
                })
            }
        }

    private var tierAnimationView: TierAnimationView? = null
    /**
     * Count seen on the previous update, starting at 0, so the first update with any positive
     * count also triggers a shake.
     */
    private var lastWageredCount: Int = 0

    constructor(context: Context) : super(context, null) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup()
    }

    private val shakeManagementHandler by lazy {
        Handler(handler.looper)
    }

    private fun updateCounter() {
        // Calls while detached do nothing and are not replayed later; only the next source update
        // or source change redraws.
        if (!isAttachedToWindow) { return }
        val handler = handler
        handler.post {

            /**
             * ------------------v DataSourceの状態を見て、表示に変化を反映させていくブロック v------------------
             */
            val wageredCandyDataSource = wageredCandyDataSource ?: return@post

            val tierThresholdDataSource = tierThresholdDataSource ?: return@post

            /*
             * 現在のきゃんでぃ数
             */
            Timber.d("${wageredCandyDataSource.wageredCandyCount}")
            val wageredCandyCount = wageredCandyDataSource.wageredCandyCount
            // Only an increase shakes: going from 5 to 8 gives 3 and starts shaking, while 8 to 6
            // gives -2 and only records 6.
            if (wageredCandyCount - lastWageredCount >= 1) {
                tierAnimationView?.shake(true)
                startShakeStopTimer()
            }
            lastWageredCount = wageredCandyCount

            /**
             * ------------------^ DataSourceの状態を見て、表示に変化を反映させていくブロック ^------------------
             */

            /**
             * ------------------v ステージアップした際に、状態変化に関するリスナーブロック v------------------
             */

            tierAnimationView?.run {
                /**
                 * 以前のステージ
                 */
                val lastTier = this.tier

                /**
                 * 新しいステージ
                 */
                val newTier = tierThresholdDataSource.threshold.tier(wageredCandyCount)

                // The animation is moved to the computed tier on every update, even when it is
                // unchanged; onChangeTier fires only on a difference, old tier first, e.g.
                // onChangeTier(1, 2).
                tierAnimationView?.tierTo(newTier)

                if (newTier != lastTier) {
                    listener?.onChangeTier(lastTier, newTier)
                }
            }
            /**
             * ------------------^ ステージアップした際に、状態変化に関するリスナーブロック ^------------------
             */
        }
    }

    private fun stopShakeStopTimer() {
        shakeManagementHandler.removeCallbacksAndMessages(null)
    }

    private fun startShakeStopTimer() {
        // Clearing pending callbacks first restarts the 100 ms window, so steady increases keep
        // the shake on until 100 ms pass without one.
        shakeManagementHandler.removeCallbacksAndMessages(null)
        shakeManagementHandler.postDelayed({
            tierAnimationView?.shake(false)
            stopShakeStopTimer()
        }, 100)
    }

    private fun onUpdateProfile() {
        // When the context check fails, the new owner's name and icon are not applied.
        if (!context.isAvailable()) {
            return
        }

        val owner = owner ?: return

        tierAnimationView?.ownerName = owner.name

        // The request is submitted without a view target; the loaded drawable reaches the
        // animation view only through the listener below.
        Glide.with(context)
                .load(owner.icon)
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        Timber.w(e, "failed to load owner image.")
                        return true
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // Posting defers the assignment to the view's message queue, so it happens
                        // on the UI thread.
                        post {
                            tierAnimationView?.image = resource
                        }
                        return true
                    }
                })
                .submit()

    }

    private fun setup() {
        // In the layout editor no TierAnimationView is added, so tierAnimationView stays null and
        // every call on it is skipped.
        if (isInEditMode) { return }

        addView(TierAnimationView(context).also {
            tierAnimationView = it
        })
    }
}
