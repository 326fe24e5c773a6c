/*
 * Creates the CrossServiceAnalytics implementation by combining the Firebase analytics service
 * with the local authentication repository, both resolved from the calling scope.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalyticsImpl
import jp.jalronix.sugar.domain.analytics.firebase.FirebaseAnalyticsService
import jp.jalronix.sugar.domain.front.account.AuthenticateLocalRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CrossServiceAnalyticsDefinition : (Scope, ParametersHolder) -> CrossServiceAnalytics {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CrossServiceAnalytics {
        // Both dependencies must be resolvable from the scope. Their order has to match
        // CrossServiceAnalyticsImpl's constructor.
        return CrossServiceAnalyticsImpl(
            scope.get<FirebaseAnalyticsService>(),
            scope.get<AuthenticateLocalRepository>()
        )
    }
}
