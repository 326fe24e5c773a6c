/*
 * Builds a DeviceTokenUnRegisterer from the same local and remote device-token repositories that
 * the registerer resolves.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.front.DeviceTokenUnRegisterer
import jp.jalronix.sugar.domain.front.notification.DeviceTokenLocalRepository
import jp.jalronix.sugar.domain.front.notification.DeviceTokenRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceTokenUnRegistererDefinition : (Scope, ParametersHolder) -> DeviceTokenUnRegisterer {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeviceTokenUnRegisterer {
        // The local repository comes first and the remote one second. This matches the
        // constructor's positional order, and each must be registered in the container.
        return DeviceTokenUnRegisterer(
            scope.get<DeviceTokenLocalRepository>(),
            scope.get<DeviceTokenRepository>()
        )
    }
}
