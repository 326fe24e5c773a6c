/*
 * Supplies the PeerConnectionFactoryProvider on demand by querying the Koin scope of the given
 * component callbacks.
 */
package jp.jalronix.sugar.view.player

import android.content.ComponentCallbacks
import jp.jalronix.sugar.adapter.player.connection.PeerConnectionFactoryProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectPeerConnectionFactoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<PeerConnectionFactoryProvider> {
    /**
     * The qualifier chooses among named definitions, and the parameters lambda supplies
     * construction arguments; both default to null, which asks for the plain definition.
     */
    override fun invoke(): PeerConnectionFactoryProvider =
        callbacks.getKoinScope().get(
            clazz = PeerConnectionFactoryProvider::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
