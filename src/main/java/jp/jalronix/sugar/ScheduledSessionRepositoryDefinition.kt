/*
 * Koin definition that builds the scheduled session repository. It resolves five collaborators,
 * the front-server ones without PurchaseServerLocation, and hands them positionally to
 * ScheduledSessionRepositoryImpl. Injection parameters are ignored.
 */
package jp.jalronix.sugar

import com.squareup.moshi.Moshi
import jp.jalronix.sugar.adapter.FrontServerLocation
import jp.jalronix.sugar.adapter.front.BasicAuthenticate
import jp.jalronix.sugar.adapter.front.FrontTokenProvider
import jp.jalronix.sugar.adapter.front.session.ScheduledSessionRepositoryImpl
import jp.jalronix.sugar.application.front.CacheCleaner
import jp.jalronix.sugar.domain.front.session.ScheduledSessionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScheduledSessionRepositoryDefinition : (Scope, ParametersHolder) -> ScheduledSessionRepository {
    /**
     * The argument order must match the constructor. A missing binding for any of these types
     * makes the resolution throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduledSessionRepository = ScheduledSessionRepositoryImpl(
        scope.get<FrontTokenProvider>(),
        scope.get<CacheCleaner>(),
        scope.get<Moshi>(),
        scope.get<FrontServerLocation>(),
        scope.get<BasicAuthenticate>()
    )
}
