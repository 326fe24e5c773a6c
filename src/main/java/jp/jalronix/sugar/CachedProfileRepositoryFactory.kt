/*
 * Builds a CachedProfileRepository for Koin by wrapping a ProfileRepositoryImpl as its parent,
 * with a profile storage resolved from the scope.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.front.profile.ProfileRepositoryImpl
import jp.jalronix.sugar.application.front.CachedProfileRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CachedProfileRepositoryFactory : (Scope, ParametersHolder) -> CachedProfileRepository {
    override fun invoke(scope: Scope, holder: ParametersHolder): CachedProfileRepository {
        // Unlike the artist, follow, session and unregistration wiring, this implementation also
        // takes the Android context from androidContext(). That call fails if the Koin application
        // was started without a context.
        val impl = ProfileRepositoryImpl(
            frontTokenProvider = scope.get(),
            cacheCleaner = scope.get(),
            moshi = scope.get(),
            context = scope.androidContext(),
            frontServerLocation = scope.get(),
            basicAuth = scope.get(),
        )
        // The storage type is inferred from the constructor.
        return CachedProfileRepository(
            parent = impl,
            storage = scope.get(),
        )
    }
}
