/*
 * Builds the remote DeviceTokenRepository. It is handed a token provider, a cache cleaner, the
 * shared Moshi instance, the front server location and basic-auth settings, all resolved from the
 * scope.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi

import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.notification.DeviceTokenRepositoryImpl
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.front.notification.DeviceTokenRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceTokenRepositoryDefinition : (Scope, ParametersHolder) -> DeviceTokenRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeviceTokenRepository {
        // Every one of the five types needs a registered definition, or this call fails.
        // Reordering arguments of matching types would silently swap them, so the order must match
        // the constructor.
        return DeviceTokenRepositoryImpl(
            scope.get<FrontTokenProvider>(),
            scope.get<CacheCleaner>(),
            scope.get<Moshi>(),
            scope.get<FrontServerLocation>(),
            scope.get<BasicAuthenticate>()
        )
    }
}
