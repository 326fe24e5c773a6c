/*
 * Creates UnregistrationServiceImpl from five dependencies resolved in the scope.
 * FrontServerLogoutServiceFactory resolves its unregistrationService from the scope as well, so
 * this can run while the logout service is being built.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.front.account.UnregistrationServiceImpl
import jp.jalronix.sugar.domain.front.account.UnregistrationService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UnregistrationServiceFactory : (Scope, ParametersHolder) -> UnregistrationService {
    override fun invoke(scope: Scope, holder: ParametersHolder): UnregistrationService =
        UnregistrationServiceImpl(
            frontTokenProvider = scope.get(),
            cacheCleaner = scope.get(),
            moshi = scope.get(),
            frontServerLocation = scope.get(),
            basicAuth = scope.get(),
        )
}
