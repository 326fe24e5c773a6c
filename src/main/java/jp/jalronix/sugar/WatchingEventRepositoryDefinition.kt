/*
 * Koin definition for the realtime watching event repository, constructed from the Configuration
 * looked up in the calling scope and passed to it positionally.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.Configuration
import jp.jalronix.sugar.adapter.analytics.realtime.WatchingEventRepositoryImpl
import jp.jalronix.sugar.domain.analytics.realtime.WatchingEventRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val WatchingEventRepositoryDefinition: Scope.(ParametersHolder) -> WatchingEventRepository = { _ ->
    WatchingEventRepositoryImpl(get<Configuration>())
}
