/*
 * Builds the cached candy balance repository for Koin from two collaborators resolved in the
 * current scope: the underlying CandyBalanceRepository and the CandyBalanceLocalRepository. The
 * ParametersHolder argument is not read.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.purchase.CachedCandyBalanceRepository
import jp.jalronix.sugar.application.purchase.CandyBalanceLocalRepository
import jp.jalronix.sugar.domain.purchase.candy.CandyBalanceRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CachedCandyBalanceRepositoryDefinition :
    (Scope, ParametersHolder) -> CachedCandyBalanceRepository {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CachedCandyBalanceRepository {
        // Both types must already be defined in the scope, or scope.get throws while this
        // definition is being resolved.
        return CachedCandyBalanceRepository(
            originalRepository = scope.get<CandyBalanceRepository>(),
            localRepository = scope.get<CandyBalanceLocalRepository>()
        )
    }
}
