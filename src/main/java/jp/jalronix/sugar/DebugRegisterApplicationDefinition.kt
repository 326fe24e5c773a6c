/*
 * Koin definition building a DebugRegisterApplication from three scope-resolved dependencies;
 * Function2 here is the same type as (Scope, ParametersHolder) -> T.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.debug.DebugRegisterApplication

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugRegisterApplicationDefinition : Function2<Scope, ParametersHolder, DebugRegisterApplication> {
    override fun invoke(scope: Scope, params: ParametersHolder): DebugRegisterApplication {
        return DebugRegisterApplication(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
