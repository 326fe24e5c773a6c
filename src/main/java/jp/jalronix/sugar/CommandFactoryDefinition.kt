/*
 * Koin definition that creates the command factory with no dependencies and ignores resolution
 * parameters.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.player.connection.CommandFactoryImpl
import jp.jalronix.sugar.domain.player.CommandFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CommandFactoryDefinition: Scope.(ParametersHolder) -> CommandFactory = { _ ->
    CommandFactoryImpl()
}
