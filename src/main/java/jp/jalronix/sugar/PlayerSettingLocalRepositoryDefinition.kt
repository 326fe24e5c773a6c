/*
 * Koin definition for the local player setting repository, built from androidContext() and the
 * Moshi instance looked up in the calling scope.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.player.PlayerSettingLocalRepositoryImpl
import jp.jalronix.sugar.domain.player.PlayerSettingLocalRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution throws if Koin has no Android context or the scope has no Moshi definition.
 */
val PlayerSettingLocalRepositoryDefinition: Scope.(ParametersHolder) -> PlayerSettingLocalRepository = { _ ->
    PlayerSettingLocalRepositoryImpl(
        context = androidContext(),
        moshi = get<Moshi>(),
    )
}
