/*
 * Persists the user's Datadog tracking consent as an integer in the default shared preferences and
 * maps it to and from TrackingConsent. Writing a value also pushes it straight to the Datadog SDK.
 */
package jp.jalronix.sugar.application.local

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.datadog.android.Datadog
import com.datadog.android.privacy.TrackingConsent

import timber.log.Timber

class DatadogLogPreference(context: Context) {
    companion object {
        const val GRANTED = 1
        const val NOT_GRANTED = 0
    }

    private val key = "datadogLogConfig_trackingConsent"

    private val prefs by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun getTrackingConsent(): TrackingConsent {
        // Any stored value other than GRANTED reads as NOT_GRANTED, and so does a missing key,
        // whose default is NOT_GRANTED.
        return if (prefs.getInt(key, getDefault()) == GRANTED) TrackingConsent.GRANTED else TrackingConsent.NOT_GRANTED
    }

    fun setTrackingConsent(value: TrackingConsent) {
        prefs.edit().also {
            if (value == TrackingConsent.GRANTED) {
                it.putInt(key, GRANTED)
            } else {
                // PENDING is stored as NOT_GRANTED as well, so a later read never returns PENDING.
                it.putInt(key, NOT_GRANTED)
            }
            // commit writes synchronously, so the value is saved before Datadog is told of the
            // change below.
            it.commit()
        }
        Timber.d("ログ設定が変更されました:$value")
        Datadog.setTrackingConsent(value)
    }


    private fun getDefault(): Int {
        return NOT_GRANTED
    }

}
