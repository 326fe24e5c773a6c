/*
 * Builds a VideoMode for a target on the IO dispatcher, so the work does not block the caller's
 * thread.
 */
package jp.jalronix.sugar.application.player

import jp.jalronix.sugar.domain.player.connection.DeviceInformationSource
import jp.jalronix.sugar.domain.player.connection.VideoMode
import jp.jalronix.sugar.domain.player.connection.VideoModeFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteConfigVideoModeFactory(private val deviceInformationSource: DeviceInformationSource) {
    suspend fun provide(target: VideoModeFactory.Target): VideoMode {
        return withContext(Dispatchers.IO) {
            // If the first build throws, a new factory tries once more. An exception from that
            // second attempt reaches the caller.
            try {
                VideoModeFactory(deviceInformationSource).build(target)
            } catch (e: Exception) {
                VideoModeFactory(deviceInformationSource).build(target)
            }
        }
    }
}
