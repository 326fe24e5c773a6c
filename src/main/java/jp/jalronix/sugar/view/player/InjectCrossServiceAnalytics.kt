/*
 * Fetches CrossServiceAnalytics from Koin on demand, looking it up in the scope tied to the given
 * component callbacks.
 */
package jp.jalronix.sugar.view.player

import android.content.ComponentCallbacks
import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectCrossServiceAnalytics(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<CrossServiceAnalytics> {
    /**
     * Each call repeats the lookup, so any caching is left to the caller or to the Koin
     * definition.
     */
    override fun invoke(): CrossServiceAnalytics =
        callbacks.getKoinScope().get(
            clazz = CrossServiceAnalytics::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
