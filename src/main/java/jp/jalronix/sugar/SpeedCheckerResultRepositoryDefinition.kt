/*
 * Binds the domain SpeedCheckerResultRepository to an implementation backed by SharedPreferences,
 * constructed from the Android application context. The parameters are ignored.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.speed.SharedPreferenceSpeedCheckerResultRepository
import jp.jalronix.sugar.domain.speed.SpeedCheckerResultRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SpeedCheckerResultRepositoryDefinition : (Scope, ParametersHolder) -> SpeedCheckerResultRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpeedCheckerResultRepository {
        // The application context is the only input, so no other scope definitions are needed.
        return SharedPreferenceSpeedCheckerResultRepository(applicationContext = scope.androidContext())
    }
}
