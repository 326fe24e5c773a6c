package jp.jalronix.sugar

import jp.jalronix.sugar.application.player.RemoteConfigVideoModeFactory
import jp.jalronix.sugar.domain.player.connection.DeviceInformationSource

import org.koin.core.module.Module

private val remoteConfigVideoModeFactoryDefinition: Module.() -> Unit = {
	single {
		// Needs a DeviceInformationSource definition registered in the same Koin container.
		RemoteConfigVideoModeFactory(
			get<DeviceInformationSource>()
		)
	}
}
