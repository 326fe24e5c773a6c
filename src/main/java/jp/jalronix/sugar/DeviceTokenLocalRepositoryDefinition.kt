/*
 * Supplies the local device-token repository. It is backed only by the Android context held by the
 * Koin scope.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.front.notification.DeviceTokenLocalRepositoryImpl
import jp.jalronix.sugar.domain.front.notification.DeviceTokenLocalRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceTokenLocalRepositoryDefinition : (Scope, ParametersHolder) -> DeviceTokenLocalRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeviceTokenLocalRepository {
        // This fails unless Koin was started with an Android context, because androidContext() has
        // nothing to return otherwise.
        return DeviceTokenLocalRepositoryImpl(
            scope.androidContext()
        )
    }
}
