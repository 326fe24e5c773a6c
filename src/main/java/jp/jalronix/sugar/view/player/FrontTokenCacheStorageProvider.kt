/*
 * Wraps a Koin lookup of FrontTokenCacheStorage as a no-argument function, so callers get the
 * storage on demand instead of at construction.
 */
package jp.jalronix.sugar.view.player

import android.content.ComponentCallbacks
import jp.jalronix.sugar.domain.front.follow.FrontTokenCacheStorage
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FrontTokenCacheStorageProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FrontTokenCacheStorage {
    override fun invoke(): FrontTokenCacheStorage {
        // Resolves again on each invoke, from the component's Koin scope, using the stored
        // qualifier and parameter supplier; Koin throws if nothing matches.
        return callbacks.getKoinScope().get(
            clazz = FrontTokenCacheStorage::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
