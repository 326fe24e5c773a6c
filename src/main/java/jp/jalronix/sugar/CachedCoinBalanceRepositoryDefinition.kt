/*
 * Builds the cached coin balance repository for Koin from two collaborators resolved in the
 * current scope: the underlying CoinBalanceRepository and the CoinBalanceLocalRepository. The
 * ParametersHolder argument is not read.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.purchase.CachedCoinBalanceRepository
import jp.jalronix.sugar.application.purchase.CoinBalanceLocalRepository
import jp.jalronix.sugar.domain.purchase.coin.CoinBalanceRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CachedCoinBalanceRepositoryDefinition :
    (Scope, ParametersHolder) -> CachedCoinBalanceRepository {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CachedCoinBalanceRepository {
        // Both types must already be defined in the scope, or scope.get throws while this
        // definition is being resolved.
        return CachedCoinBalanceRepository(
            originalRepository = scope.get<CoinBalanceRepository>(),
            localRepository = scope.get<CoinBalanceLocalRepository>()
        )
    }
}
