/*
 * Mode-selection status. Its camera and mic flags follow the mode resolved from permissions, not
 * the preferred mode.
 */
package jp.jalronix.sugar.application.player

import jp.jalronix.sugar.domain.player.DevicePermission
import jp.jalronix.sugar.domain.player.ParticipantPlayerMode

data class ModeSelectPlayerStatus(
    override val preferMode: ParticipantPlayerMode,
    override val useBackCamera: Boolean,
    override val devicePermission: DevicePermission,
    override val serverNotSupportCollaborationMode: Boolean = false
) : NotOwnerPlayerStatus {

    override val enableCamera: Boolean
        get() = mode.enableCamera

    override val enableMic: Boolean
        get() = mode.enableMic

    /**
     * This is false whenever a permission the preferred mode asks for is missing, even if the
     * resolved fallback mode would not need it.
     */
    val canCapture: Boolean
        get() {
            return !mode.noWebRtc &&
                !requireGainMicPermission &&
                !requireGainCameraPermission
        }
}
