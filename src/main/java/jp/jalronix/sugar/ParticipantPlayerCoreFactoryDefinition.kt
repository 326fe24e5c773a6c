/*
 * Creates a ParticipantPlayerCoreFactory from the whole Koin container via getKoin(), rather than
 * from single dependencies, along with the Android context and the ApplicationScope.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.player.ParticipantPlayerCoreFactory
import jp.jalronix.sugar.infrastructure.coroutine.ApplicationScope

import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

internal val participantPlayerCoreFactoryDefinition: Definition<ParticipantPlayerCoreFactory> = {
		ParticipantPlayerCoreFactory(
			getKoin(),
			androidContext(),
			get<ApplicationScope>()
		)
}
