package jp.jalronix.sugar.application.local.analytics

import android.app.Activity

import androidx.fragment.app.Fragment

/**
 * The analytics that screens and use cases report to, whichever services stand behind it.
 */
interface CrossServiceAnalytics {
    fun sendScreenView(activity: Activity, screen: String, screenClass: String)

    /**
     * Reported for the activity the fragment is attached to; a detached fragment reports nothing.
     */
    fun sendScreenView(fragment: Fragment, screen: String, screenClass: String)

    fun sendEvent(name: String, values: Map<String, *>)

    fun setUserProfile(key: String, value: String)

    /**
     * Applies the stored account's user id, if any, to the services.
     */
    fun applyCurrentAuthenticate()
}
