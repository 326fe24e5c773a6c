/*
 * Binds the DeviceInformationSource interface to a new DeviceInformationSourceImpl, which takes
 * nothing from the Koin scope.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.player.connection.DeviceInformationSourceImpl
import jp.jalronix.sugar.domain.player.connection.DeviceInformationSource

import org.koin.core.definition.Definition

internal val deviceInformationSourceDefinition: Definition<DeviceInformationSource> = {
		DeviceInformationSourceImpl()
}
