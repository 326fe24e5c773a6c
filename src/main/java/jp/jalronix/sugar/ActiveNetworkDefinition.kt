/*
 * Koin definition that builds the network-state component from the Android context and ignores any
 * parameters passed when it is resolved.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.infrastructure.net.ActiveNetwork
import jp.jalronix.sugar.infrastructure.net.ActiveNetworkImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ActiveNetworkDefinition: Scope.(ParametersHolder) -> ActiveNetwork = { _ ->
    ActiveNetworkImpl(context = androidContext())
}
