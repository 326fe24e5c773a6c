/*
 * Koin definition that creates a CoinPurchaseCheckApplication from four scope-resolved
 * dependencies, ignoring the passed parameters.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.purchase.CoinPurchaseCheckApplication

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoinPurchaseCheckApplicationDefinition : (Scope, ParametersHolder) -> CoinPurchaseCheckApplication {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoinPurchaseCheckApplication {
        // A missing binding for any constructor parameter type makes get() throw when this
        // definition runs.
        return CoinPurchaseCheckApplication(scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
