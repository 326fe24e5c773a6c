/*
 * Suspending store and delete operations for device tokens, called from coroutines.
 */
package jp.jalronix.sugar.domain.front.notification

interface DeviceTokenRepository {

    suspend fun store(token: DeviceToken)

    suspend fun delete(token: DeviceToken)
}
