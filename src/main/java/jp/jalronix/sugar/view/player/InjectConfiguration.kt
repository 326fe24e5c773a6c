/*
 * Resolves the Configuration object from the component's Koin scope each time it is called. The
 * caller can then hold a deferred accessor instead of the instance itself.
 */
package jp.jalronix.sugar.view.player

import android.content.ComponentCallbacks
import jp.jalronix.sugar.adapter.Configuration
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectConfiguration(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<Configuration> {
    /**
     * The qualifier lets the caller choose among named Configuration definitions.
     */
    override fun invoke(): Configuration =
        callbacks.getKoinScope().get(
            clazz = Configuration::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
