/*
 * Creates the PopupAnnouncementService by pairing the local popup announcement store with the
 * remote config repository.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.front.PopupAnnouncementService
import jp.jalronix.sugar.domain.local.remoteConfig.PopupAnnouncementLocalRepository
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfigRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PopupAnnouncementServiceDefinition : (Scope, ParametersHolder) -> PopupAnnouncementService {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PopupAnnouncementService {
        // Resolving these two types runs their own definitions. These in turn need Context, Moshi
        // and Configuration registered in the container.
        return PopupAnnouncementService(
            scope.get<PopupAnnouncementLocalRepository>(),
            scope.get<RemoteConfigRepository>()
        )
    }
}
