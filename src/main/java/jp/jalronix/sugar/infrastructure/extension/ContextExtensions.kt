/*
 * Reports whether a nullable Context can still be used: null gives false, and activities count
 * only while neither destroyed nor finishing.
 */
package jp.jalronix.sugar.infrastructure.extension

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentActivity

fun Context?.isAvailable(): Boolean {
    if (this == null) return false
    // FragmentActivity is matched before Activity but gets the same test; Application and every
    // other context count as usable.
    return when (this) {
        is Application -> true
        is FragmentActivity -> !isDestroyed && !isFinishing
        is Activity -> !isDestroyed && !isFinishing
        else -> true
    }
}
