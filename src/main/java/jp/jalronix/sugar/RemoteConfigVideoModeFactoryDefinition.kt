/*
 * Builds a RemoteConfigVideoModeFactory around whichever DeviceInformationSource Koin resolves for
 * the current scope.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.application.player.RemoteConfigVideoModeFactory
import jp.jalronix.sugar.domain.player.connection.DeviceInformationSource

import org.koin.core.definition.Definition

internal val remoteConfigVideoModeFactoryDefinition: Definition<RemoteConfigVideoModeFactory> = {
		RemoteConfigVideoModeFactory(
			get<DeviceInformationSource>()
		)
}
