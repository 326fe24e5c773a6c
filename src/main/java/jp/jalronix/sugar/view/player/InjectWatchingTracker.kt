/*
 * Resolves the WatchingTracker from the component's Koin scope each time it is invoked. An
 * optional qualifier and parameter definition are passed to the lookup unchanged.
 */
package jp.jalronix.sugar.view.player

import android.content.ComponentCallbacks
import jp.jalronix.sugar.application.analytics.WatchingTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectWatchingTracker(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : Function0<WatchingTracker> {
    /**
     * Throws if no definition matches.
     */
    override fun invoke(): WatchingTracker =
        callbacks.getKoinScope().get(
            clazz = WatchingTracker::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
