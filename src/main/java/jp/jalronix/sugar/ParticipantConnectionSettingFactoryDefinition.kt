/*
 * Koin definition that returns the existing ParticipantConnectionSettingImpl.Factory member
 * instead of constructing anything here, and ignores any resolution parameters.
 */
package jp.jalronix.sugar

import jp.jalronix.sugar.adapter.player.connection.ParticipantConnectionSettingImpl
import jp.jalronix.sugar.domain.player.ParticipantConnectionSettingFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ParticipantConnectionSettingFactoryDefinition: Scope.(ParametersHolder) -> ParticipantConnectionSettingFactory = { _ ->
    ParticipantConnectionSettingImpl.Factory
}
