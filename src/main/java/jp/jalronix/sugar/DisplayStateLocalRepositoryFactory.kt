/*
 * Creates the local display-state repository for Koin by passing DisplayStateLocalRepositoryImpl
 * its single dependency, whose type is inferred from the constructor and resolved from the scope.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.local.history.DisplayStateLocalRepositoryImpl
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DisplayStateLocalRepositoryFactory : (Scope, ParametersHolder) -> DisplayStateLocalRepository {
    override fun invoke(scope : Scope, holder: ParametersHolder): DisplayStateLocalRepository =
        DisplayStateLocalRepositoryImpl(scope.get())
}
