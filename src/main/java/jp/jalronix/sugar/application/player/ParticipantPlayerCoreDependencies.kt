/*
 * Dependencies for the participant player core. It extends the base player dependencies with
 * purchase, analytics, video-mode, thumbnail, connection-setting, device-permission and
 * tier-threshold collaborators.
 */
package jp.jalronix.sugar.application.player

import jp.jalronix.sugar.application.local.analytics.CrossServiceAnalytics
import jp.jalronix.sugar.application.purchase.CandyWagerApplication
import jp.jalronix.sugar.domain.player.DevicePermissionSource
import jp.jalronix.sugar.domain.player.ParticipantConnectionSettingFactory
import jp.jalronix.sugar.domain.player.participant.ThumbnailRepository

interface ParticipantPlayerCoreDependencies : PlayerCoreDependencies {
    val candyWagerApplication: CandyWagerApplication

    val crossServiceAnalytics: CrossServiceAnalytics

    val remoteConfigVideoModeFactory: RemoteConfigVideoModeFactory

    /**
     * This is the only nullable member here, so users must handle the case where no thumbnail
     * repository is provided.
     */
    val thumbnailRepository: ThumbnailRepository?

    val participantConnectionSettingFactory: ParticipantConnectionSettingFactory

    val devicePermissionSource: DevicePermissionSource

    val tierThresholdDataStore: TierThresholdDataStore
}
