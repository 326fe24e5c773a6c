/*
 * Koin definition creating a CrashlyticsService from two dependencies found in the scope by their
 * constructor parameter types.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.local.crashlytics.CrashlyticsService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CrashlyticsServiceDefinition : (Scope, ParametersHolder) -> CrashlyticsService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CrashlyticsService {
        return CrashlyticsService(scope.get(),scope.get())
    }

}
