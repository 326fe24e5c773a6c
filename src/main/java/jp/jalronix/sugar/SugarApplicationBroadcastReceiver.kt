/*
 * Passes an in-process auth-change signal on to three services. dispatchOnAuthChange sends a local
 * broadcast with a private action. A receiver registered with the filters in intents gets it in
 * onReceive. Then each of the analytics, crash-reporting and DatadogService objects applies the
 * current authentication. It must be registered through LocalBroadcastManager, since that is where
 * the signal is sent.
 */
package jp.jalronix.sugar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import jp.jalronix.sugar.application.local.DatadogService
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.local.crashlytics.CrashlyticsService

class SugarApplicationBroadcastReceiver(
        private val crossServiceAnalytics: CrossServiceAnalytics,
        private val crashlyticsService: CrashlyticsService,
        private val dataDogService: DatadogService
): BroadcastReceiver() {

    companion object {
        private const val SUGAR_ON_AUTH_CHANGE = "SUGAR_ON_AUTH_CHANGE"

        fun dispatchOnAuthChange(context: Context) {
            val intent = Intent(SUGAR_ON_AUTH_CHANGE)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }

        /**
         * These filters match only the action that dispatchOnAuthChange sends.
         */
        val intents = arrayOf(IntentFilter(SUGAR_ON_AUTH_CHANGE))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent ?: return
        // Any other action falls through the when and does nothing.
        when (intent.action) {
            SUGAR_ON_AUTH_CHANGE -> onAuthChange()
        }
    }

    private fun onAuthChange() {
        crossServiceAnalytics.applyCurrentAuthenticate()
        crashlyticsService.applyCurrentAuthenticate()
        dataDogService.applyCurrentAuthenticate()
    }
}
