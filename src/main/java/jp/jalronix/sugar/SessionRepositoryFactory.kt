/*
 * Builds SessionRepositoryImpl for Koin from the same five scope dependencies as the artist and
 * unregistration wiring: token provider, cache cleaner, Moshi instance, front server location and
 * basic auth.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.front.session.SessionRepositoryImpl
import jp.jalronix.sugar.domain.front.session.SessionRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionRepositoryFactory : (Scope, ParametersHolder) -> SessionRepository {
    override fun invoke(scope: Scope, holder: ParametersHolder): SessionRepository =
        SessionRepositoryImpl(
            frontTokenProvider = scope.get(),
            cacheCleaner = scope.get(),
            moshi = scope.get(),
            frontServerLocation = scope.get(),
            basicAuth = scope.get(),
        )
}
