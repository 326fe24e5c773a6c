/*
 * Assembles a DeviceTokenRegisterer from five collaborators resolved from the scope. These are the
 * token source, local and remote token repositories, the front token cache storage and
 * cross-service analytics.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.front.DeviceTokenRegisterer
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.domain.front.follow.FrontTokenCacheStorage
import jp.jalronix.sugar.domain.front.notification.DeviceTokenLocalRepository
import jp.jalronix.sugar.domain.front.notification.DeviceTokenRepository
import jp.jalronix.sugar.domain.front.notification.DeviceTokenSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceTokenRegistererDefinition : (Scope, ParametersHolder) -> DeviceTokenRegisterer {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeviceTokenRegisterer {
        // Each get triggers that type's own definition, so the remote repository and analytics
        // bring in their own dependency chains. The arguments are positional and must stay in
        // constructor order.
        return DeviceTokenRegisterer(
            scope.get<DeviceTokenSource>(),
            scope.get<DeviceTokenLocalRepository>(),
            scope.get<DeviceTokenRepository>(),
            scope.get<FrontTokenCacheStorage>(),
            scope.get<CrossServiceAnalytics>()
        )
    }
}
