/*
 * Koin definition that builds the wagered candy repository. It resolves the same six front-server
 * and purchase-server collaborators as the wagered balance definition and hands them positionally
 * to WageredCandyRepositoryImpl. Injection parameters are ignored.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.PurchaseServerLocation
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.purchase.candy.WageredCandyRepositoryImpl
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.purchase.candy.WageredCandyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WageredCandyRepositoryDefinition : (Scope, ParametersHolder) -> WageredCandyRepository {
    /**
     * A missing binding for any of these types makes the resolution throw. The argument order must
     * match the constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WageredCandyRepository = WageredCandyRepositoryImpl(
        scope.get<FrontTokenProvider>(),
        scope.get<CacheCleaner>(),
        scope.get<Moshi>(),
        scope.get<FrontServerLocation>(),
        scope.get<BasicAuthenticate>(),
        scope.get<PurchaseServerLocation>()
    )
}
