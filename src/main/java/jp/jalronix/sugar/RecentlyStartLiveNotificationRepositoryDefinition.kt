/*
 * Koin definition that creates the recently-started-live notification repository implementation
 * from the Android Context and the registered Moshi instance.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi

import jp.jalronix.sugar.adapter.local.notification.RecentlyStartLiveNotificationRepositoryImpl
import jp.jalronix.sugar.domain.local.notification.RecentlyStartLiveNotificationRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecentlyStartLiveNotificationRepositoryDefinition : (Scope, ParametersHolder) -> RecentlyStartLiveNotificationRepository {
    override fun invoke(scope: Scope,  parameters: ParametersHolder): RecentlyStartLiveNotificationRepository {
        // androidContext() fails if no Android Context was registered with Koin; Moshi is looked
        // up by its explicit type rather than inferred.
        return RecentlyStartLiveNotificationRepositoryImpl(
            scope.androidContext(),
            scope.get<Moshi>(),
        )
    }
}
