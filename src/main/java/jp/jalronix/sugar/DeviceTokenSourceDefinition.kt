/*
 * Supplies a DeviceTokenSource whose implementation needs no injected dependencies.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.front.notification.DeviceTokenSourceImpl
import jp.jalronix.sugar.domain.front.notification.DeviceTokenSource

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceTokenSourceDefinition : (Scope, ParametersHolder) -> DeviceTokenSource {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeviceTokenSource {
        // A new instance is built on each invocation. Whether it is shared depends on how this
        // definition is registered.
        return DeviceTokenSourceImpl()
    }
}
