/*
 * Assembles FrontServerLogoutService from the Android context and six collaborators resolved from
 * the Koin scope: cache cleaning, local authentication, display state, unregistration, device
 * token unregistration and purchase history.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.front.FrontServerLogoutService

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FrontServerLogoutServiceFactory : (Scope, ParametersHolder) -> FrontServerLogoutService {
    /**
     * All dependencies are resolved before construction, so a missing definition makes this throw
     * before the service exists.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): FrontServerLogoutService =
        FrontServerLogoutService(
            context = scope.androidContext(),
            cacheCleaner = scope.get(),
            authenticateLocalRepository = scope.get(),
            displayStateLocalRepository = scope.get(),
            unregistrationService = scope.get(),
            deviceTokenUnRegisterer = scope.get(),
            purchaseHistoryLocalRepository = scope.get(),
        )
}
