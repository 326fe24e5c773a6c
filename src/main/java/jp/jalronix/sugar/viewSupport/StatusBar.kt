/*
 * Activity and View extensions for the system bars. Each one uses the WindowInsetsController API
 * on API 30 and up and the deprecated systemUiVisibility flags below that. The hide and show
 * helpers set or clear only the status-bar flag and keep the other bits. The statusBarHeight
 * getters read the top of the window's visible frame.
 */
package jp.jalronix.sugar.viewSupport

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController

// SDKバージョンごとのステータスバー制御拡張まとめ。現状はAPI Lvが30以上と30未満で実装結果が変わる。
fun Activity.setStatusBarAsTranslucent() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // システムバー領域までレイアウトを広げる
        window?.setDecorFitsSystemWindows(false)
        // ステータスバーをシースルーにする
        window.statusBarColor = 0x00000000
    } else {
        // レイアウトをステータスバー領域まで広げる
        findViewById<View>(android.R.id.content).systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }
}

fun Activity.hideStatusBar() {
    // ステータス領域を隠す
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.hide(WindowInsets.Type.statusBars())
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}

fun Activity.showStatusBar() {
    // ステータス領域を表示
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.show(WindowInsets.Type.statusBars())
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN.inv()
    }
}

fun Activity.hideSystemUiExceptStatusBar() {
    // ナビゲーションバー・キャプションバーを隠す
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.let { controller ->
            controller.hide(WindowInsets.Type.navigationBars())
            controller.hide(WindowInsets.Type.captionBar())

            // スワイプでシステムバーを一時的に表示する
            controller.systemBarsBehavior =
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    } else {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

// ウィンドウの表示領域の上端をステータスバーの高さとして返す
val Activity.statusBarHeight: Int
    get() {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        return rect.top
    }

val View.statusBarHeight: Int
    get() = (context as? Activity)?.statusBarHeight ?: 0
