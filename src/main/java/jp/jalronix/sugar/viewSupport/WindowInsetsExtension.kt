/*
 * Gives the top system window inset on every API level, picking the call the running platform
 * supports.
 */
package jp.jalronix.sugar.viewSupport

import android.os.Build
import android.view.WindowInsets

val WindowInsets.compatSystemWindowInsetTop: Int
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        getInsets(WindowInsets.Type.systemBars()).top
    } else {
        @Suppress("DEPRECATION")
        systemWindowInsetTop
    }
