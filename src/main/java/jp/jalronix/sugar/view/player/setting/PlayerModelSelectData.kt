/*
 * A snapshot of a participant's mode-select choices in which each update method returns a copy,
 * while imageUri and playerStatus are derived from the held fields.
 */
package jp.jalronix.sugar.view.player.setting

import android.net.Uri
import jp.jalronix.sugar.application.player.ModeSelectPlayerStatus
import jp.jalronix.sugar.domain.Profile
import jp.jalronix.sugar.domain.player.DevicePermission
import jp.jalronix.sugar.domain.player.ParticipantPlayerMode
import jp.jalronix.sugar.domain.player.ParticipantPlayerSetting

data class PlayerModelSelectData constructor(
    val setting: ParticipantPlayerSetting,
    private val devicePermission: DevicePermission,
    private val profile: Profile,
    private val overrideImage: Uri?,
) {
    /**
     * Computed once per instance, so a copy made by updateOverrideImage picks up the new value. An
     * override wins; otherwise the profile icon string is parsed, and the value is null when
     * neither exists.
     */
    val imageUri: Uri? = overrideImage ?: profile.icon?.let {
        Uri.parse(it)
    }

    val playerStatus: ModeSelectPlayerStatus get() {
        return ModeSelectPlayerStatus(
            preferMode = setting.preferMode,
            useBackCamera = setting.useBackCamera,
            devicePermission = devicePermission,
        )
    }

    fun updateOverrideImage(uri: Uri?): PlayerModelSelectData {
        return copy(overrideImage = uri)
    }

    fun updatePreferMode(mode: ParticipantPlayerMode): PlayerModelSelectData {
        // also changes the existing setting object in place, so the returned copy and this
        // instance share the same object.
        val updated = setting.also { it.preferMode = mode }
        return copy(setting = updated)
    }

    fun toggleCamera(): PlayerModelSelectData {
        val updated = setting.also { it.useBackCamera = !it.useBackCamera }
        return copy(setting = updated)
    }

    fun updateDevicePermission(permission: DevicePermission): PlayerModelSelectData {
        return copy(devicePermission = permission)
    }
}
