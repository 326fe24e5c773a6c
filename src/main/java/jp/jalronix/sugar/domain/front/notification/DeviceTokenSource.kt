/*
 * Supplies the current device token through a suspending call.
 */
package jp.jalronix.sugar.domain.front.notification

interface DeviceTokenSource {

    suspend fun token(): DeviceToken
}
