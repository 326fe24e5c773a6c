/*
 * Koin definition that builds the coin store. It resolves the usual six collaborators and also the
 * whole Configuration, which the other store and repository definitions here do not receive.
 * Injection parameters are ignored.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.PurchaseServerLocation
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.purchase.coin.CoinStoreImpl
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.purchase.coin.CoinStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoinStoreDefinition : (Scope, ParametersHolder) -> CoinStore {
    /**
     * Configuration is passed as well as PurchaseServerLocation. PurchaseServerLocationDefinition
     * derives that location from Configuration, so both come from the same source when that
     * definition is the one bound.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoinStore = CoinStoreImpl(
        scope.get<FrontTokenProvider>(),
        scope.get<CacheCleaner>(),
        scope.get<Moshi>(),
        scope.get<FrontServerLocation>(),
        scope.get<BasicAuthenticate>(),
        scope.get<PurchaseServerLocation>(),
        scope.get<Configuration>()
    )
}
