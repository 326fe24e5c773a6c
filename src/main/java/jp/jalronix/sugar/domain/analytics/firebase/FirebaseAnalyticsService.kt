/*
 * Analytics contract for setting a user id and user properties, logging screen views for an
 * Activity, and sending named events whose parameter values may be of any type.
 */
package jp.jalronix.sugar.domain.analytics.firebase

import android.app.Activity

interface FirebaseAnalyticsService {
    fun set(userId: String)
    fun setUserProperty(key: String, value: String)
    fun sendScreenView(activity: Activity, screenName: String, screenClass: String)
    fun sendEvent(name: String, parameters: Map<String, *>)
}
