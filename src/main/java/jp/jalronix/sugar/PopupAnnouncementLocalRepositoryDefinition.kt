/*
 * Builds the local store for popup announcements from an Android Context and the shared Moshi
 * instance, both looked up by type in the scope.
 */
package jp.jalronix.sugar

import android.content.Context

import com.squareup.moshi.Moshi

import jp.jalronix.sugar.adapter.local.remoteConfig.PopupAnnouncementLocalRepositoryImpl
import jp.jalronix.sugar.domain.local.remoteConfig.PopupAnnouncementLocalRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PopupAnnouncementLocalRepositoryDefinition : (Scope, ParametersHolder) -> PopupAnnouncementLocalRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PopupAnnouncementLocalRepository {
        // Unlike the other definitions, this one fetches Context with get<Context>() rather than
        // androidContext(). It therefore depends on Context being declared as a type in the
        // container.
        return PopupAnnouncementLocalRepositoryImpl(
            scope.get<Context>(),
            scope.get<Moshi>()
        )
    }
}
