/*
 * Koin definition that builds the candy store. It resolves the same six collaborators as the candy
 * balance repository, without the Android context, and passes them in order to CandyStoreImpl.
 * Injection parameters are ignored.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.PurchaseServerLocation
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.purchase.candy.CandyStoreImpl
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.purchase.candy.CandyStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CandyStoreDefinition : (Scope, ParametersHolder) -> CandyStore {
    /**
     * A missing binding for any of these types makes this resolution throw. The order of the
     * arguments must follow the constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CandyStore = CandyStoreImpl(
        scope.get<FrontTokenProvider>(),
        scope.get<CacheCleaner>(),
        scope.get<Moshi>(),
        scope.get<FrontServerLocation>(),
        scope.get<BasicAuthenticate>(),
        scope.get<PurchaseServerLocation>()
    )
}
