/*
 * Koin definition binding CandyMenuVerifyApplication to a new CandyMenuVerifyApplicationImpl;
 * parameters are ignored.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.purchase.CandyMenuVerifyApplicationImpl
import jp.jalronix.sugar.application.purchase.CandyMenuVerifyApplication

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CandyMenuVerifyApplicationDefinition : (Scope, ParametersHolder) -> CandyMenuVerifyApplication {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CandyMenuVerifyApplication {
        // Koin infers the scope.get() type from the constructor parameter it fills.
        return CandyMenuVerifyApplicationImpl(
            scope.get()
        )
    }
}
