/*
 * Koin definition that constructs a DatadogService from three scope-resolved dependencies; the
 * ParametersHolder is unused.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.local.DatadogService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DatadogServiceDefinition : (Scope,ParametersHolder) -> DatadogService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DatadogService {
        // Each call of invoke makes a new instance.
        return DatadogService(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
