/*
 * Koin definition that returns the front server location held by the resolved Configuration,
 * rather than building a new object.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.FrontServerLocation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FrontServerLocationDefinition: Scope.(ParametersHolder) -> FrontServerLocation = { _ ->
    get<Configuration>().frontServerLocation
}
