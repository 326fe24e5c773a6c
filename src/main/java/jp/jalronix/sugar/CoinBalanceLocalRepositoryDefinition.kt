/*
 * Koin definition that builds the local coin balance repository from the scope's Android context.
 * It ignores any parameters passed in.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.purchase.coin.CoinBalanceLocalRepositoryImpl
import jp.jalronix.sugar.application.purchase.CoinBalanceLocalRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoinBalanceLocalRepositoryDefinition : (Scope, ParametersHolder) -> CoinBalanceLocalRepository {
    /**
     * androidContext() throws if Koin was started without an Android context registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoinBalanceLocalRepository = CoinBalanceLocalRepositoryImpl(scope.androidContext())
}
