/*
 * Constructs the application broadcast receiver, injecting cross-service analytics, the
 * Crashlytics service and the Datadog service resolved from the scope.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.local.DatadogService
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.local.crashlytics.CrashlyticsService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SugarApplicationBroadcastReceiverDefinition : (Scope, ParametersHolder) -> SugarApplicationBroadcastReceiver {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SugarApplicationBroadcastReceiver {
        // The receiver type sits in this same package, which is why it needs no import. Its three
        // dependencies must be registered and passed in constructor order.
        return SugarApplicationBroadcastReceiver(
            scope.get<CrossServiceAnalytics>(),
            scope.get<CrashlyticsService>(),
            scope.get<DatadogService>()
        )
    }
}
