/*
 * Koin definition that builds the local wagered token repository on top of the Realm instance
 * bound in the resolving scope. It ignores any parameters passed in.
 */
package jp.jalronix.sugar

import io.realm.kotlin.Realm
import jp.jalronix.sugar.adapter.purchase.candy.WageredTokenLocalRepositoryImpl
import jp.jalronix.sugar.domain.purchase.candy.WageredTokenLocalRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WageredTokenLocalRepositoryDefinition :
    (Scope, ParametersHolder) -> WageredTokenLocalRepository {
    /**
     * This throws if no Realm is bound in the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WageredTokenLocalRepository = WageredTokenLocalRepositoryImpl(scope.get<Realm>())
}
