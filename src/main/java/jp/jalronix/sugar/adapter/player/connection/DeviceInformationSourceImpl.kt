/*
 * Supplies the device model string from Build.MODEL, read once when the instance is created.
 */
package jp.jalronix.sugar.adapter.player.connection

import android.os.Build
import jp.jalronix.sugar.domain.player.connection.DeviceInformationSource

class DeviceInformationSourceImpl : DeviceInformationSource {
    override val model: String = Build.MODEL
}
