/*
 * Retrieves the ParticipantPlayerCoreFactory from Koin lazily, in the component's scope at the
 * time of the call. The component must therefore be able to reach Koin whenever this function
 * runs.
 */
package jp.jalronix.sugar.view.player

import android.content.ComponentCallbacks
import jp.jalronix.sugar.adapter.player.ParticipantPlayerCoreFactory
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectParticipantPlayerCoreFactory(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<ParticipantPlayerCoreFactory> {
    /**
     * Lookup errors come up here, not when the object is constructed.
     */
    override fun invoke(): ParticipantPlayerCoreFactory =
        callbacks.getKoinScope().get(
            clazz = ParticipantPlayerCoreFactory::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
