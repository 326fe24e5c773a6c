/*
 * Maps the ProfileRepository interface onto the scope's CachedProfileRepository, so interface
 * consumers go through that definition and its wrapping of ProfileRepositoryImpl.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.front.CachedProfileRepository
import jp.jalronix.sugar.domain.front.profile.ProfileRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileRepositoryFactory : (Scope, ParametersHolder) -> ProfileRepository {
    override fun invoke(scope: Scope, holder: ParametersHolder): ProfileRepository =
        scope.get<CachedProfileRepository>()
}
