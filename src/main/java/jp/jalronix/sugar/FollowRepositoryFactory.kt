/*
 * Exposes the FollowRepository interface by returning whatever CachedFollowRepository the scope
 * resolves, so interface consumers go through that definition rather than a separate one.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.front.CachedFollowRepository
import jp.jalronix.sugar.domain.front.follow.FollowRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FollowRepositoryFactory : (Scope, ParametersHolder) -> FollowRepository {
    override fun invoke(scope: Scope, holder: ParametersHolder): FollowRepository =
        scope.get<CachedFollowRepository>()
}
