package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.player.connection.DeviceInformationSourceImpl
import jp.jalronix.sugar.domain.player.connection.DeviceInformationSource

import org.koin.core.module.Module

private val deviceInformationSourceDefinition: Module.() -> Unit = {
	single<DeviceInformationSource> {
		DeviceInformationSourceImpl()
	}
}
