/*
 * Builds the FrontTokenProvider that the artist, follow, profile, session and unregistration
 * wiring all request as frontTokenProvider. It is built from the Android context plus local and
 * remote authentication repositories, a token service and a token cache storage.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.front.FrontTokenProvider

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FrontTokenProviderFactory : (Scope, ParametersHolder) -> FrontTokenProvider {
    override fun invoke(scope: Scope, holder: ParametersHolder): FrontTokenProvider =
        FrontTokenProvider(
            context = scope.androidContext(),
            authenticateLocalRepository = scope.get(),
            authenticateRepository = scope.get(),
            frontTokenService = scope.get(),
            frontTokenCacheStorage = scope.get(),
        )
}
