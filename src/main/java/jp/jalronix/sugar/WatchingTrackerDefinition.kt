/*
 * Koin definition for the watching tracker, which receives the WatchingEventRepository looked up
 * in the calling scope, so that repository must also be registered.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.analytics.WatchingTracker
import jp.jalronix.sugar.domain.analytics.realtime.WatchingEventRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val WatchingTrackerDefinition: Scope.(ParametersHolder) -> WatchingTracker = { _ ->
    WatchingTracker(get<WatchingEventRepository>())
}
