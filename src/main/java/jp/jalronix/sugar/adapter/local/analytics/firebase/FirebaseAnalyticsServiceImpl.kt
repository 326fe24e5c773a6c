/*
 * Sends analytics to Firebase Analytics: user id, user properties, custom events and screen views.
 * The Firebase instance is fetched from the context on first use, not at construction. Parameter
 * maps become Bundles through toBundle, and a screen view is sent as a SCREEN_VIEW event carrying
 * the screen name and class.
 */
package jp.jalronix.sugar.adapter.local.analytics.firebase

import android.app.Activity
import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

import jp.jalronix.sugar.domain.analytics.firebase.FirebaseAnalyticsService
import jp.jalronix.sugar.infrastructure.android.toBundle

class FirebaseAnalyticsServiceImpl(private val context: Context) : FirebaseAnalyticsService {
    /**
     * Resolved on the first call to any method below.
     */
    private val firebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

    override fun set(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    override fun sendEvent(name: String, parameters: Map<String, *>) {
        firebaseAnalytics.logEvent(name, parameters.toBundle())
    }

    override fun sendScreenView(activity: Activity, screenName: String, screenClass: String) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            mapOf<String, Any>(
                FirebaseAnalytics.Param.SCREEN_NAME to screenName,
                FirebaseAnalytics.Param.SCREEN_CLASS to screenClass
            ).toBundle()
        )
    }

    override fun setUserProperty(key: String, value: String) {
        firebaseAnalytics.setUserProperty(key, value)
    }
}
