/*
 * Creates the front token cache storage from the Android context alone. FrontTokenCacheStorageImpl
 * needs nothing else from the scope, and the parameters holder is ignored.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.front.account.FrontTokenCacheStorageImpl
import jp.jalronix.sugar.domain.front.follow.FrontTokenCacheStorage

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FrontTokenCacheStorageFactory : (Scope, ParametersHolder) -> FrontTokenCacheStorage {
    override fun invoke(scope: Scope, holder: ParametersHolder): FrontTokenCacheStorage =
        FrontTokenCacheStorageImpl(
            context = scope.androidContext()
        )
}
