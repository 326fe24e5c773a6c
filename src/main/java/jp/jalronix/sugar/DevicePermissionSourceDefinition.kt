/*
 * Koin definition for the device permission source, built from androidContext(), so Koin must have
 * been started with an Android context.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.player.DevicePermissionSourceImpl
import jp.jalronix.sugar.domain.player.DevicePermissionSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DevicePermissionSourceDefinition: Scope.(ParametersHolder) -> DevicePermissionSource = { _ ->
    DevicePermissionSourceImpl(context = androidContext())
}
