/*
 * Assembles CoinPurchaseApplication from the in-app billing adapter, the CoinStore, the
 * CachedCoinBalanceRepository and the ApplicationScope, all resolved from the Koin scope. The
 * incoming parameters are not read directly.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.purchase.CachedCoinBalanceRepository
import jp.jalronix.sugar.application.purchase.CoinPurchaseApplication
import jp.jalronix.sugar.domain.purchase.coin.CoinStore
import jp.jalronix.sugar.infrastructure.coroutine.ApplicationScope
import jp.jalronix.sugar.infrastructure.purchase.InAppBillingAdapter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * CoinPurchaseApplicationの定義
 */
internal object CoinPurchaseApplicationDefinition : (Scope, ParametersHolder) -> CoinPurchaseApplication {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoinPurchaseApplication {
        // The explicit InAppBillingAdapter type on the variable is what tells the untyped
        // scope.get() which definition to resolve.
        val adapter: InAppBillingAdapter = scope.get()
        // The balance dependency is the cached repository, not the plain CoinBalanceRepository.
        return CoinPurchaseApplication(
            inAppBillingAdapter = adapter,
            coinStore = scope.get<CoinStore>(),
            cachedCoinBalanceRepository = scope.get<CachedCoinBalanceRepository>(),
            applicationScope = scope.get<ApplicationScope>()
        )
    }
}
