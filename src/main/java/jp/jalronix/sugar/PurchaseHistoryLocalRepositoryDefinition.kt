/*
 * Koin definition that builds the local purchase-history repository implementation from the
 * Android Context and the Moshi instance registered in Koin.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi

import jp.jalronix.sugar.adapter.purchase.coin.PurchaseHistoryLocalRepositoryImpl
import jp.jalronix.sugar.domain.purchase.coin.PurchaseHistoryLocalRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseHistoryLocalRepositoryDefinition : (Scope, ParametersHolder) -> PurchaseHistoryLocalRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseHistoryLocalRepository {
        // androidContext() needs the Context to have been registered with Koin at startup;
        // otherwise resolution fails.
        return PurchaseHistoryLocalRepositoryImpl(
            scope.androidContext(),
            scope.get<Moshi>()
        )
    }
}
