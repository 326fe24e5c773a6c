/*
 * Koin definition that builds a CandyPurchaseApplication from four dependencies resolved in the
 * given scope; parameters are ignored.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.purchase.CandyPurchaseApplication

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CandyPurchaseApplicationDefinition : (Scope, ParametersHolder) -> CandyPurchaseApplication {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CandyPurchaseApplication {
        // Argument order must match the constructor, since each get() takes its type from its
        // slot.
        return CandyPurchaseApplication(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
