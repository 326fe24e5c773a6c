/*
 * Reads remote config on the injected dispatcher and maps it to at most one ForceAction. The
 * update check comes before the maintenance check, so update takes precedence.
 */
package jp.jalronix.sugar.application.maintenance

import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfig
import jp.jalronix.sugar.domain.local.remoteConfig.RemoteConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ForceActionUseCase(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val dispatcher: CoroutineDispatcher
) {
    suspend fun loadForceAction(): ForceAction? {
        // Only the repository call runs on the dispatcher. The checks below run in the caller's
        // coroutine context.
        val config = withContext(dispatcher) { remoteConfigRepository.get(RemoteConfig.FETCH_INTERVAL_SEC) }

        // A match returns Update even when a maintenance entry is also configured.
        if (config.forceVersionUpTarget.contains("3.4.0")) {
            return ForceAction.Update
        }

        val configMaintenance = config.maintenance
        if (configMaintenance != null) {
            return ForceAction.Maintenance(
                title = configMaintenance.title,
                message = configMaintenance.message,
                button = configMaintenance.buttonTitle
            )
        }

        // Null means no update match and no maintenance entry, so the caller gets no action.
        return null
    }
}
