/*
 * Koin definition that builds the local candy balance repository from the Android context held by
 * the resolving scope. It ignores any parameters passed in.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.purchase.candy.CandyBalanceLocalRepositoryImpl
import jp.jalronix.sugar.application.purchase.CandyBalanceLocalRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CandyBalanceLocalRepositoryDefinition : (Scope, ParametersHolder) -> CandyBalanceLocalRepository {
    /**
     * androidContext() throws if Koin was started without an Android context registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CandyBalanceLocalRepository = CandyBalanceLocalRepositoryImpl(scope.androidContext())
}
