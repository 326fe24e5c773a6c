/*
 * Builds an ArtistRepositoryImpl for Koin by resolving each of its five constructor dependencies
 * from the given scope. The parameters holder is ignored, so call-site parameters never change the
 * wiring.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.front.artist.ArtistRepositoryImpl
import jp.jalronix.sugar.domain.front.artist.ArtistRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArtistRepositoryFactory : (Scope, ParametersHolder) -> ArtistRepository {
    /**
     * Each scope.get() takes its type from the constructor parameter it fills, so this throws if
     * any of those types has no definition in the scope.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): ArtistRepository =
        ArtistRepositoryImpl(
            frontTokenProvider = scope.get(),
            cacheCleaner = scope.get(),
            moshi = scope.get(),
            frontServerLocation = scope.get(),
            basicAuth = scope.get(),
        )
}
