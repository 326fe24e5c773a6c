/*
 * Copies a map into a new Bundle, storing strings, doubles, floats, ints and booleans with their
 * typed setters and every other value as text.
 */
package jp.jalronix.sugar.infrastructure.android

import android.os.Bundle

fun Map<String, *>.toBundle() : Bundle {
    val result = Bundle()
    for((key, value) in this) {
        // Other types fall to the else branch, so 5L is stored as the string "5" and a null value
        // as "null".
        when(value) {
            is String -> result.putString(key, value)
            is Double -> result.putDouble(key, value)
            is Float -> result.putFloat(key, value)
            is Int -> result.putInt(key, value)
            is Boolean -> result.putBoolean(key, value)
            else -> result.putString(key, value.toString())
        }
    }
    return result
}
