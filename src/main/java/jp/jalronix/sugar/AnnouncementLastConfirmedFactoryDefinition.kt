/*
 * Koin definition that creates the announcement last-confirmed factory with no dependencies and
 * ignores any parameters passed when it is resolved.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.local.announcement.AnnouncementLastConfirmedFactoryImpl
import jp.jalronix.sugar.domain.local.announcement.AnnouncementLastConfirmedFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AnnouncementLastConfirmedFactoryDefinition: Scope.(ParametersHolder) -> AnnouncementLastConfirmedFactory = { _ ->
    AnnouncementLastConfirmedFactoryImpl()
}
