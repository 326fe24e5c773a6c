/*
 * Builds an AnnouncementApplication for the Koin container by pulling its three collaborators from
 * whatever scope it is invoked with. The object is itself a function of scope and parameters, so
 * it can serve directly as a Koin definition.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.local.announcement.AnnouncementApplication
import jp.jalronix.sugar.domain.local.announcement.AnnouncementEntryRepository
import jp.jalronix.sugar.domain.local.announcement.AnnouncementLastConfirmedFactory
import jp.jalronix.sugar.domain.local.announcement.AnnouncementLastConfirmedRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnnouncementApplicationDefinition : (Scope, ParametersHolder) -> AnnouncementApplication {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AnnouncementApplication {
        // Arguments are positional, so their order must follow the constructor's parameter order.
        // Each scope.get fails if its type has no registered definition.
        return AnnouncementApplication(
            scope.get<AnnouncementEntryRepository>(),
            scope.get<AnnouncementLastConfirmedFactory>(),
            scope.get<AnnouncementLastConfirmedRepository>()
        )
    }
}
