/*
 * Starts the Datadog SDK for the app and sends Timber logging into it. setup initializes Datadog
 * with the configured token, the current environment name and the consent saved by
 * DatadogLogPreference. It then plants a Timber tree that forwards each log to logcat and to
 * Datadog. applyCurrentAuthenticate relies on the SDK that setup initializes, and tags it with the
 * locally stored user's id.
 */
package jp.jalronix.sugar.application.local

import android.content.Context
import android.util.Log

import com.datadog.android.Datadog
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.log.Logger
import com.datadog.android.timber.DatadogTree

import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository
import jp.jalronix.sugar.viewSupport.Environments

import timber.log.Timber

class DatadogService(
    private val authenticateLocalRepository: AuthenticateLocalRepository,
    private val environments: Environments,
    private val sugarConfiguration: Configuration,
) {
    fun setup(context: Context) {
        val config = com.datadog.android.core.configuration.Configuration.Builder(
            true,
            true,
            true,
            false,
        ).build()

        // The starting consent comes from saved preferences, so a user who never opted in starts
        // as NOT_GRANTED; later changes go through DatadogLogPreference.setTrackingConsent.
        Datadog.initialize(
            context,
            Credentials(
                sugarConfiguration.dataDogToken,
                environments.current.name,
                "production",
                null,
                null
            ),
            config,
            DatadogLogPreference(context).getTrackingConsent()
        )

        // -1 sends logs of every priority
        val logLevel = if (sugarConfiguration.isDebug) {
            -1
        } else {
            // Release builds send only INFO and above to Datadog: for example, a Timber.d call
            // still reaches logcat but not Datadog.
            Log.INFO
        }

        // Each call plants one more tree, so calling setup twice would log every line twice.
        Timber.plant(
            DatadogTree(
                Logger.Builder()
                    .setNetworkInfoEnabled(true)
                    .setLogcatLogsEnabled(true)
                    .setDatadogLogsEnabled(true)
                    .setDatadogLogsMinPriority(logLevel)
                    .build()
            )
        )
    }

    fun applyCurrentAuthenticate() {
        val authenticate = authenticateLocalRepository.get()
        // With no stored authentication nothing is set, and any user info already given to Datadog
        // is left as it is.
        if (authenticate != null) {
            Datadog.setUserInfo(authenticate.id.rawValue)
        }
    }
}
