/*
 * Koin definition that builds the remote candy balance repository. It resolves six collaborators
 * by type from the scope, adds the Android context, and hands them to CandyBalanceRepositoryImpl.
 * Any parameters passed at injection time are ignored, so callers cannot override these
 * collaborators.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.PurchaseServerLocation
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.purchase.candy.CandyBalanceRepositoryImpl
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.purchase.candy.CandyBalanceRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CandyBalanceRepositoryDefinition : (Scope, ParametersHolder) -> CandyBalanceRepository {
    /**
     * The arguments are positional, so their order must match the constructor. Each get fails the
     * whole resolution if its type has no binding in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CandyBalanceRepository = CandyBalanceRepositoryImpl(
        scope.get<FrontTokenProvider>(),
        scope.get<CacheCleaner>(),
        scope.get<Moshi>(),
        scope.get<FrontServerLocation>(),
        scope.get<BasicAuthenticate>(),
        scope.get<PurchaseServerLocation>(),
        scope.androidContext()
    )
}
