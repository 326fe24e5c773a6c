/*
 * Wraps a Koin lookup of ApplicationState as a function. Every invoke queries the component's
 * scope again, and whether it returns a shared instance depends on how the type is registered.
 */
package jp.jalronix.sugar.view.player

import android.content.ComponentCallbacks
import jp.jalronix.sugar.application.player.ApplicationState
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectApplicationState(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<ApplicationState> {
    override fun invoke(): ApplicationState =
        callbacks.getKoinScope().get(
            clazz = ApplicationState::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
