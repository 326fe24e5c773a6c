/*
 * Reads a Parcelable extra from an Intent or a Bundle, using the type-checked getter on Android 13
 * (TIRAMISU) and later and the older untyped getter before that.
 */
package jp.jalronix.sugar.infrastructure.android

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? {
    val result: T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        // The safe cast turns a value of another type into null instead of throwing, so both
        // branches return null for a missing or mismatched key.
        getParcelableExtra(key) as? T
    }
    return result
}

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    val result: T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(key, T::class.java)
    } else {
        getParcelable(key) as? T
    }
    return result
}
