/*
 * Builds the remote config repository from the app Configuration and the shared Moshi instance,
 * both resolved from the scope.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi

import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.local.remoteConfig.RemoteConfigRepositoryImpl
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfigRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteConfigRepositoryDefinition : (Scope, ParametersHolder) -> RemoteConfigRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RemoteConfigRepository {
        // Resolving Configuration runs its definition, which builds an environment-based resource
        // loader. This requires an Android context and Environments.
        return RemoteConfigRepositoryImpl(
            scope.get<Configuration>(),
            scope.get<Moshi>()
        )
    }
}
