/*
 * Supplies SessionRepository through Koin as a no-argument function, so the repository is looked
 * up only when a caller invokes it.
 */
package jp.jalronix.sugar.view.player

import android.content.ComponentCallbacks
import jp.jalronix.sugar.domain.front.session.SessionRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SessionRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> SessionRepository {
    override fun invoke(): SessionRepository {
        // Each invoke runs a fresh lookup in the component's Koin scope, with the stored qualifier
        // and lazy parameters; Koin throws if there is no definition.
        return callbacks.getKoinScope().get(
            clazz = SessionRepository::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
