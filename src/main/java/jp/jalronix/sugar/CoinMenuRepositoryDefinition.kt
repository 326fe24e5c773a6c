/*
 * Supplies the domain CoinMenuRepository to Koin, backed by CoinMenuRepositoryImpl. The
 * implementation gets a front-server token provider, a cache cleaner, a Moshi instance, front and
 * purchase server locations, basic authentication, the in-app billing adapter and the Android
 * application context. All of these are pulled from the scope when Koin calls invoke, and the
 * parameters are ignored.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi

import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.PurchaseServerLocation
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.purchase.coin.CoinMenuRepositoryImpl
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.purchase.coin.CoinMenuRepository
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingAdapter

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * CoinMenuRepository
 */
internal object CoinMenuRepositoryDefinition : (Scope, ParametersHolder) -> CoinMenuRepository {
    /**
     * The return type is the domain interface, so code asking Koin for CoinMenuRepository never
     * depends on the concrete implementation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoinMenuRepository {
        // scope.androidContext() only works when Koin was started with an Android context, and
        // throws otherwise.
        return CoinMenuRepositoryImpl(
            frontTokenProvider = scope.get<FrontTokenProvider>(),
            cacheCleaner = scope.get<CacheCleaner>(),
            moshi = scope.get<Moshi>(),
            frontServerLocation = scope.get<FrontServerLocation>(),
            basicAuth = scope.get<BasicAuthenticate>(),
            purchaseServerLocation = scope.get<PurchaseServerLocation>(),
            inAppBillingAdapter = scope.get<InAppBillingAdapter>(),
            applicationContext = scope.androidContext()
        )
    }
}
