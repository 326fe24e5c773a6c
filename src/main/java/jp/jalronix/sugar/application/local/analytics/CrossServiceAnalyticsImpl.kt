/*
 * Passes analytics calls on to the Firebase service. The fragment overload goes through the
 * activity overload, and the user id comes from the stored authentication.
 */
package jp.jalronix.sugar.application.local.analytics

import android.app.Activity

import androidx.fragment.app.Fragment

import jp.jalronix.sugar.domain.analytics.firebase.FirebaseAnalyticsService
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository

class CrossServiceAnalyticsImpl(
    private val firebaseAnalyticsService: FirebaseAnalyticsService,
    private val authenticateLocalRepository: AuthenticateLocalRepository
) : CrossServiceAnalytics {
    override fun sendScreenView(activity: Activity, screen: String, screenClass: String) {
        firebaseAnalyticsService.sendScreenView(activity, screen, screenClass)
    }

    override fun sendScreenView(fragment: Fragment, screen: String, screenClass: String) {
        // Calls this class's own activity overload, so fragment screen views take the same path to
        // Firebase.
        fragment.activity?.let { sendScreenView(it, screen, screenClass) }
    }

    override fun sendEvent(name: String, values: Map<String, *>) {
        firebaseAnalyticsService.sendEvent(name, values)
    }

    override fun setUserProfile(key: String, value: String) {
        // The profile key and value are passed on as a Firebase user property.
        firebaseAnalyticsService.setUserProperty(key, value)
    }

    override fun applyCurrentAuthenticate() {
        // With no stored authentication, the user id is left as it was.
        authenticateLocalRepository.get()?.let {
            // The service receives the raw value of the stored account's id.
            firebaseAnalyticsService.set(it.id.rawValue)
        }
    }
}
