/*
 * Wraps a device token string behind an interface used by the notification repositories.
 */
package jp.jalronix.sugar.domain.front.notification

interface DeviceToken {

    val token: String
}
