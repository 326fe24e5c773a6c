/*
 * Gets a CachedFollowRepository from Koin when asked, using the scope attached to the given
 * component callbacks.
 */
package jp.jalronix.sugar.view.player

import android.content.ComponentCallbacks
import jp.jalronix.sugar.application.front.CachedFollowRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectCachedFollowRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<CachedFollowRepository> {
    /**
     * Koin evaluates the parameters lambda, when present, at this point, so any values it captures
     * are read when the function is invoked.
     */
    override fun invoke(): CachedFollowRepository =
        callbacks.getKoinScope().get(
            clazz = CachedFollowRepository::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
