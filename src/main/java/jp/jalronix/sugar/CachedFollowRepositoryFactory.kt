/*
 * Builds a CachedFollowRepository for Koin by wrapping a FollowRepositoryImpl, which is wired from
 * scope dependencies, together with a session token cache storage also taken from the scope.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.front.follow.FollowRepositoryImpl
import jp.jalronix.sugar.application.front.CachedFollowRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CachedFollowRepositoryFactory : (Scope, ParametersHolder) -> CachedFollowRepository {
    override fun invoke(scope: Scope, holder: ParametersHolder): CachedFollowRepository {
        // This inner instance is created here rather than resolved from the scope, so it is
        // reachable only through the wrapper returned below.
        val impl = FollowRepositoryImpl(
            frontTokenProvider = scope.get(),
            cacheCleaner = scope.get(),
            moshi = scope.get(),
            frontServerLocation = scope.get(),
            basicAuth = scope.get(),
        )
        // The wrapper receives the impl as its parent.
        return CachedFollowRepository(
            parent = impl,
            sessionTokenCacheStorage = scope.get(),
        )
    }
}
