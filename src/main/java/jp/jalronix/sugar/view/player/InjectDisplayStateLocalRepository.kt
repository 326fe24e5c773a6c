/*
 * Fetches the DisplayStateLocalRepository from the supplied component's Koin scope when invoked.
 * An optional qualifier picks a named definition, and optional parameters are passed on for its
 * construction.
 */
package jp.jalronix.sugar.view.player

import android.content.ComponentCallbacks
import jp.jalronix.sugar.domain.local.history.DisplayStateLocalRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectDisplayStateLocalRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<DisplayStateLocalRepository> {
    /**
     * Throws if Koin holds no matching definition.
     */
    override fun invoke(): DisplayStateLocalRepository =
        callbacks.getKoinScope().get(
            clazz = DisplayStateLocalRepository::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
