/*
 * Looks up ActionsToArtistApplication in the Koin scope of the given component each time it is
 * called. The dependency is resolved only when this function is invoked, not when the object is
 * constructed.
 */
package jp.jalronix.sugar.view.player

import android.content.ComponentCallbacks
import jp.jalronix.sugar.application.front.ActionsToArtistApplication
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectActionsToArtistApplication(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<ActionsToArtistApplication> {
    /**
     * A null qualifier selects the unnamed definition, and the parameters lambda, if given, is
     * evaluated during this lookup.
     */
    override fun invoke(): ActionsToArtistApplication =
        callbacks.getKoinScope().get(
            clazz = ActionsToArtistApplication::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
