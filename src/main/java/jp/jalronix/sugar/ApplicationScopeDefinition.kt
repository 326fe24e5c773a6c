/*
 * Koin definition that constructs a new ApplicationScope each time this lambda runs.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.infrastructure.coroutine.ApplicationScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ApplicationScopeDefinition: Scope.(ParametersHolder) -> ApplicationScope = { _ ->
    ApplicationScope()
}
