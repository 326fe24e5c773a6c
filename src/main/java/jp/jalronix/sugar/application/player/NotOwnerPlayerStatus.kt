/*
 * Works out, from the preferred participant mode and the device's camera and mic grants, which
 * mode can actually run and which permissions are still missing. mode, requirePermission and the
 * requireGain flags are all recomputed on each read from preferMode and devicePermission.
 */
package jp.jalronix.sugar.application.player

import jp.jalronix.sugar.domain.player.ParticipantPlayerMode

interface NotOwnerPlayerStatus : PlayerStatus {

    val preferMode: ParticipantPlayerMode

    val requirePermission: RequirePermission?
        get() {

            // For ImageOnly, only a missing mic produces a request. A missing camera yields null
            // here, which matches mode still allowing ImageOnly without the camera.
            return when {
                preferMode == ParticipantPlayerMode.FullWatch &&
                    (requireGainCameraPermission || requireGainMicPermission) ->
                    RequirePermission.CameraAndMic
                preferMode == ParticipantPlayerMode.ImageOnly && requireGainMicPermission ->
                    RequirePermission.Mic
                else -> null
            }
        }

    // Falls back to watch-only unless the granted permissions allow the preferred mode
    val mode: ParticipantPlayerMode
        get() {
            // Example: (ImageOnly, false, true) stays ImageOnly. (FullWatch, false, true) and
            // (ImageOnly, true, false) both become WatchOnly.
            return when (Triple(preferMode, devicePermission.isCameraAuthorized, devicePermission.isMicAuthorized)) {
                Triple(ParticipantPlayerMode.FullWatch, true, true) -> ParticipantPlayerMode.FullWatch
                Triple(ParticipantPlayerMode.ImageOnly, true, true) ->
                    ParticipantPlayerMode.ImageOnly
                Triple(ParticipantPlayerMode.ImageOnly, false, true) ->
                    ParticipantPlayerMode.ImageOnly
                else -> ParticipantPlayerMode.WatchOnly
            }
        }

    /**
     * This is true only when the preferred mode enables the camera and the camera is not yet
     * authorized.
     */
    val requireGainCameraPermission: Boolean
        get() {
            return preferMode.enableCamera &&
                !devicePermission.isCameraAuthorized
        }

    val requireGainMicPermission: Boolean
        get() {
            return preferMode.enableMic &&
                !devicePermission.isMicAuthorized
        }

    /**
     * This is true only when both the camera and the mic are both required and missing.
     */
    val requireBothPermissionForCurrentPreferMode: Boolean
        get() {
            return requireGainCameraPermission && requireGainMicPermission
        }

    enum class RequirePermission {
        CameraAndMic,
        Mic
    }
}
