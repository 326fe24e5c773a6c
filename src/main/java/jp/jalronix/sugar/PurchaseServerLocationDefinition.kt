/*
 * Koin definition that exposes the purchaseServerLocation property of the scope's Configuration.
 * Consumers can then depend on PurchaseServerLocation alone, without needing Configuration.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.PurchaseServerLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseServerLocationDefinition : (Scope, ParametersHolder) -> PurchaseServerLocation {
    /**
     * This throws if no Configuration is bound in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseServerLocation = scope.get<Configuration>().purchaseServerLocation
}
