/*
 * Koin definition that builds the wagered candy balance repository. It resolves six collaborators
 * by type from the scope, the same set the candy store uses, and passes them in order to
 * WageredCandyBalanceRepositoryImpl. Any parameters passed at injection time are ignored.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.PurchaseServerLocation
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.purchase.candy.WageredCandyBalanceRepositoryImpl
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.purchase.candy.WageredCandyBalanceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WageredCandyBalanceRepositoryDefinition :
    (Scope, ParametersHolder) -> WageredCandyBalanceRepository {
    /**
     * Each get resolves by type when this runs and throws if the type has no binding. The
     * arguments are positional and follow the constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WageredCandyBalanceRepository = WageredCandyBalanceRepositoryImpl(
        scope.get<FrontTokenProvider>(),
        scope.get<CacheCleaner>(),
        scope.get<Moshi>(),
        scope.get<FrontServerLocation>(),
        scope.get<BasicAuthenticate>(),
        scope.get<PurchaseServerLocation>()
    )
}
