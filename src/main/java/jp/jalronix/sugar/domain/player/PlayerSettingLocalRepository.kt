/*
 * Provides the participant settings for reading and editing, and stores any PlayerSetting passed
 * to it.
 */
package jp.jalronix.sugar.domain.player

interface PlayerSettingLocalRepository {
    fun participant (): ParticipantPlayerSetting

    fun store (setting: PlayerSetting)
}
