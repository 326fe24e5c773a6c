/*
 * Koin definition that returns the same SingletonPeerConnectionFactoryProvider value on every
 * call, so each resolution of PeerConnectionFactoryProvider shares it.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.player.connection.PeerConnectionFactoryProvider
import jp.jalronix.sugar.adapter.player.connection.SingletonPeerConnectionFactoryProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PeerConnectionFactoryProviderDefinition : (Scope, ParametersHolder) -> PeerConnectionFactoryProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PeerConnectionFactoryProvider {
        // The scope is not consulted, so no other binding can replace this provider here.
        return SingletonPeerConnectionFactoryProvider
    }
}
