/*
 * Koin definition binding PurchaseHistoryRepository to a PurchaseHistoryRepositoryImpl built from
 * six scope-resolved dependencies; parameters are ignored.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.purchase.coin.PurchaseHistoryRepositoryImpl
import jp.jalronix.sugar.domain.purchase.coin.PurchaseHistoryRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseHistoryRepositoryDefinition : (Scope, ParametersHolder) -> PurchaseHistoryRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseHistoryRepository {
        // Types come from the matching constructor slots, so reordering these calls only compiles
        // if the types still line up.
        return PurchaseHistoryRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
