/*
 * Builds CacheWarmer from the two cached repositories and the ApplicationScope held in Koin.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.front.CacheWarmer
import jp.jalronix.sugar.application.front.CachedFollowRepository
import jp.jalronix.sugar.application.front.CachedProfileRepository
import jp.jalronix.sugar.infrastructure.coroutine.ApplicationScope
import org.koin.core.definition.Definition

/**
 * Arguments are passed in constructor order: follow, profile, scope. Each one is resolved when the
 * instance is created, so a missing registration surfaces as an exception at that point.
 */
internal val CacheWarmerDefinition: Definition<CacheWarmer> = {
    CacheWarmer(
        get<CachedFollowRepository>(),
        get<CachedProfileRepository>(),
        get<ApplicationScope>()
    )
}
