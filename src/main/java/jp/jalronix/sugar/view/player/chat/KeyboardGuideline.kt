/*
 * Zero-size view whose bottom margin inside a ConstraintLayout follows the on-screen keyboard
 * height, so views constrained to it move with the keyboard. On attach it starts a
 * KeyboardHeightProvider for the hosting Activity. It also records the navigation bar height, from
 * window metrics on Android R and later or from applied insets before that. Each height report
 * first sets the margin, then tells listener whether a keyboard is showing. On detach the provider
 * is paused and the insets listener is cleared.
 */
package jp.jalronix.sugar.view.player.chat

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.hold1.keyboardheightprovider.KeyboardHeightProvider
import timber.log.Timber

/**
 * オンスクリーンキーボードと同じ表示位置にあるGuidelineとして振る舞うView
 */
class KeyboardGuideline : View {

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 大きさを0にして画面上でなんの描画領域も占有しないようにする
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    /**
     * ナビゲーションバー（ホーム画面に戻るとか）領域のおおきさ
     */
    private var navigationBarHeight = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Watching starts before the navigation bar height is read; that height is only used once
        // a keyboard report arrives.
        setupKeyboardWatch()

        // ナビゲーションバーのおおきさを取得しておく
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Ignoring visibility gives the system bar inset even while the bars are hidden.
            val insets =
                wm.currentWindowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            navigationBarHeight = insets.bottom
        } else {
            // Before R the height stays 0 until insets are dispatched to this view; the insets are
            // returned unchanged so normal handling continues.
            setOnApplyWindowInsetsListener { v, insets ->
                navigationBarHeight = insets.systemWindowInsetBottom
                insets
            }
        }
    }

    override fun onDetachedFromWindow() {
        keyboardHeightProvider?.onPause()
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        super.onDetachedFromWindow()
    }

    /**
     * Null until attached to a window whose context is an Activity; a new provider is created on
     * every attach.
     */
    private var keyboardHeightProvider: KeyboardHeightProvider? = null

    private fun setupKeyboardWatch() {
        // A context that is not itself an Activity, such as a wrapper, leaves keyboard tracking
        // off, so the margin never changes and listener is never called.
        val activity = this.context as? Activity ?: return

        keyboardHeightProvider = KeyboardHeightProvider(activity)
        keyboardHeightProvider?.addKeyboardListener(object :
            KeyboardHeightProvider.KeyboardListener {
            override fun onHeightChanged(height: Int) {
                Timber.d("キーボード位置変更: height=$height")
                // The margin is requested before the listener hears about visibility, so listener
                // code runs after the new position has been requested.
                applyMarginToFitKeyboard(height)
                // The argument is true when the reported height is not 0.
                listener?.visibleKeyboardChange(height != 0)
            }
        })
        keyboardHeightProvider?.onResume()
    }

    /**
     * Example: a 900 px keyboard with a 48 px navigation bar gives a bottom margin of 948, and a
     * report of 0 gives 0 whatever the bar height. Without ConstraintLayout params the margin is
     * left unchanged, though the listener is still told.
     */
    private fun applyMarginToFitKeyboard(keyboardHeight: Int) {
        // ConstraintLayoutのLayoutParamsを取得して
        val lp = (this.layoutParams as? ConstraintLayout.LayoutParams) ?: return
        // bottomMarginをもってくる
        lp.bottomMargin = keyboardHeight + if (keyboardHeight != 0) {
            // キーボードが表示されているときはナビゲーションバーの高さを足す
            navigationBarHeight
        } else {
            // キーボードがおりているときはこれはGuidelineとして動くが、
            // キーボードが表示されない場合は目的の位置にGuidelineがないので
            // こんな風にbottomマージン0にして親ConstraintLayoutに従わせる
            0
        }
        // パラメータを反映
        layoutParams = lp
    }

    /**
     * キーボードの高さが変わったときに通知を受け取るコールバック
     */
    var listener: Listener? = null

    interface Listener {
        fun visibleKeyboardChange(visible: Boolean)
    }
}
