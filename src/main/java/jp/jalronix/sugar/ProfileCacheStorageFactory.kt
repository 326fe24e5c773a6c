/*
 * Supplies ProfileCacheStorage as a ProfileCacheStorageOnMemoryImpl built with no arguments, so
 * this factory needs nothing from the scope or the parameters holder.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.front.profile.ProfileCacheStorageOnMemoryImpl
import jp.jalronix.sugar.domain.front.profile.ProfileCacheStorage

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileCacheStorageFactory : (Scope, ParametersHolder) -> ProfileCacheStorage {
    override fun invoke(scope: Scope, holder: ParametersHolder): ProfileCacheStorage =
        ProfileCacheStorageOnMemoryImpl()
}
