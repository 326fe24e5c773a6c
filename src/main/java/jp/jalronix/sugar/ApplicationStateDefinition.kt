/*
 * Koin definition for the application state, built from androidContext(), which needs an Android
 * context to have been registered when Koin started.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.player.ApplicationStateImpl
import jp.jalronix.sugar.application.player.ApplicationState
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ApplicationStateDefinition: Scope.(ParametersHolder) -> ApplicationState = { _ ->
    ApplicationStateImpl(context = androidContext())
}
