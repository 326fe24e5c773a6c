/*
 * Creates the Firebase analytics service from the Android context available in the Koin scope.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.local.analytics.firebase.FirebaseAnalyticsServiceImpl
import jp.jalronix.sugar.domain.analytics.firebase.FirebaseAnalyticsService

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirebaseAnalyticsServiceDefinition : (Scope, ParametersHolder) -> FirebaseAnalyticsService {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FirebaseAnalyticsService {
        // Resolution fails here unless Koin was started with an Android context, since
        // androidContext() throws when none is set.
        return FirebaseAnalyticsServiceImpl(
            scope.androidContext()
        )
    }
}
