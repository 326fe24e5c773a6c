/*
 * Removes this device's token from the server and forgets the local upload record, serialized by a
 * lock. If no record exists, nothing is done.
 */
package jp.jalronix.sugar.application.front

import jp.jalronix.sugar.domain.front.notification.DeviceTokenLocalRepository
import jp.jalronix.sugar.domain.front.notification.DeviceTokenRepository

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DeviceTokenUnRegisterer(
    private val localRepository: DeviceTokenLocalRepository,
    private val repository: DeviceTokenRepository,
) {

    private val mutex = Mutex()
    suspend fun unRegistration() {
        mutex.withLock {
            val entry = localRepository.get() ?: return
            try {
                repository.delete(entry.deviceToken)
            } finally {
                // Clearing runs even when the remote delete throws, so the next registration sees
                // no record and uploads again.
                localRepository.clear()
            }
        }
    }
}
