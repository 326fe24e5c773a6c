/*
 * Reports whether the app holds the camera and microphone permissions, checked again on every read
 * of `permission`.
 */
package jp.jalronix.sugar.adapter.player

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import jp.jalronix.sugar.domain.player.DevicePermission
import jp.jalronix.sugar.domain.player.DevicePermissionSource

class DevicePermissionSourceImpl(val context: Context) : DevicePermissionSource {
    override val permission: DevicePermission get() {
        // Each flag is true only when granted; any other result gives false.
        val camera = context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        val microphone = context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        return DevicePermission(camera, microphone)
    }
}
