/*
 * Provides notification settings backed by local storage. It combines the shared Moshi instance
 * with the Android context from the scope.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi

import jp.jalronix.sugar.adapter.local.notification.NotificationSettingRepositoryLocalStorageImpl
import jp.jalronix.sugar.domain.local.notification.NotificationSettingRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationSettingRepositoryDefinition : (Scope, ParametersHolder) -> NotificationSettingRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationSettingRepository {
        // Moshi must be registered in the container, and Koin must have an Android context.
        // Otherwise this definition cannot be resolved.
        return NotificationSettingRepositoryLocalStorageImpl(
            scope.get<Moshi>(),
            scope.androidContext()
        )
    }
}
